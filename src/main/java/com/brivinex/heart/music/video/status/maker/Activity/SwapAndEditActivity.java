/*
 * Shows the pictures passed in the IMAGE bundle as a two-column grid, lets each one be replaced by
 * an edited copy, and passes the current paths on. A tap stores the tapped position in
 * editPosition and opens PhotoEditorActivity. When the static sSaveFlag and sFilePath are set,
 * onResume swaps the path at editPosition and rebinds only that cell. Next sends the list as
 * ImagePaths to VideoEditActivity.
 */
package com.brivinex.heart.music.video.status.maker.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brivinex.heart.music.video.status.maker.Extera.AnimationTranslate;
import com.brivinex.heart.music.video.status.maker.R;
import com.brivinex.heart.music.video.status.maker.objects.Image;
import com.brivinex.heart.music.video.status.maker.utils.LanguagePreferences;
import com.brivinex.heart.music.video.status.maker.utils.TapTargetClass;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

/**
 * The 8 picked pictures. A tap opens one in PhotoEditorActivity; a saved edit (sSaveFlag,
 * sFilePath) takes its place. Next hands the 8 paths to VideoEditActivity.
 */
public class SwapAndEditActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * When true on return, onResume takes sFilePath as the new picture for editPosition and sets
     * this back to false, so each save is applied once.
     */
    public static boolean sSaveFlag;
    public static String sFilePath;

    /**
     * Paths in grid order. Edits change this list, not the Image objects, and this list is what
     * gets sent on.
     */
    private ArrayList<String> paths = new ArrayList<>();
    /**
     * The position tapped last; it has to outlive the trip to the editor, since onResume writes
     * back to it.
     */
    private int editPosition;
    private RecyclerView rvImages;
    private PhotoAdapter photoAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_swap_and_edit);

        // Expects the pictures as a parcelable list under IMAGE, inside a bundle extra that is
        // also named IMAGE.
        ArrayList<Image> images = getIntent().getBundleExtra("IMAGE").getParcelableArrayList("IMAGE");
        for (Image image : images) {
            paths.add(image.getPath());
        }

        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_next).setOnClickListener(this);

        rvImages = findViewById(R.id.rv_images);
        rvImages.setLayoutManager(new GridLayoutManager(this, 2));
        photoAdapter = new PhotoAdapter();
        rvImages.setAdapter(photoAdapter);

        // The marks need the grid laid out; mark 8 is shown first so mark 5 lies over it.
        rvImages.post(new Runnable() {
            @Override
            public void run() {
                if (LanguagePreferences.getuserHint(SwapAndEditActivity.this, "8")) {
                    TapTargetClass.gettapTargetView8(SwapAndEditActivity.this, rvImages.getChildAt(0));
                }
                if (LanguagePreferences.getuserHint(SwapAndEditActivity.this, "5")) {
                    TapTargetClass.gettapTargetView5(SwapAndEditActivity.this, rvImages);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (sSaveFlag) {
            sSaveFlag = false;
            // Tapping the third cell sets editPosition to 2, so a saved edit replaces the path at
            // index 2 and only cell 2 is redrawn.
            paths.set(editPosition, sFilePath);
            photoAdapter.notifyItemChanged(editPosition);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_next:
                Intent intent = new Intent(this, VideoEditActivity.class);
                // Sends the current list, edited paths included.
                intent.putStringArrayListExtra("ImagePaths", paths);
                startActivity(intent);
                AnimationTranslate.nextAnimation(this);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        AnimationTranslate.previewAnimation(this);
    }

    class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.Holder> {

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_swap_image, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull final Holder holder, int position) {
            // Glide loads the file into the cell's ImageView off the main thread.
            Glide.with(SwapAndEditActivity.this).load(new File(paths.get(position))).into(holder.image);
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at tap time instead of using the bound position, so the index stays
                    // right if items move after binding.
                    editPosition = holder.getAdapterPosition();
                    Intent intent = new Intent(SwapAndEditActivity.this, PhotoEditorActivity.class);
                    intent.putExtra("FilePath", paths.get(editPosition));
                    intent.putExtra("position", editPosition);
                    startActivity(intent);
                    AnimationTranslate.nextAnimation(SwapAndEditActivity.this);
                }
            });
        }

        @Override
        public int getItemCount() {
            return paths.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            ImageView image;

            Holder(View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.iv_image);
            }
        }
    }
}
