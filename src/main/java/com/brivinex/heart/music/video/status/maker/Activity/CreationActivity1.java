/*
 * Lists the .mp4 files in the creations folder by name, newest first, and opens a tapped one in
 * VideoViewActivity. onCreate fills videos and a list of names in the same order, so one list
 * position indexes both. Back reopens StartActivity only when the activityback extra is true.
 */
package com.brivinex.heart.music.video.status.maker.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.brivinex.heart.music.video.status.maker.Extera.AnimationTranslate;
import com.brivinex.heart.music.video.status.maker.R;
import com.brivinex.heart.music.video.status.maker.utils.FilesANDDirectory;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

/**
 * My creations: the videos made into FilesANDDirectory.screateVideo, newest first.
 */
public class CreationActivity1 extends AppCompatActivity {
    /**
     * A field so the click listener can turn a list position back into its file; its order matches
     * the names shown.
     */
    ArrayList<File> videos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creation);

        // listFiles returns null when the folder is missing or unreadable, hence the null check.
        // In that case the list stays empty and the empty view shows instead.
        File[] files = new File(FilesANDDirectory.screateVideo).listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                return file.isFile() && file.getName().endsWith(".mp4");
            }
        });
        if (files != null) {
            videos.addAll(Arrays.asList(files));
        }
        Collections.sort(videos, new Comparator<File>() {
            @Override
            public int compare(File f1, File f2) {
                // The arguments are swapped to sort by modification time, newest first: a file
                // modified at 2000 comes before one modified at 1000.
                return Long.compare(f2.lastModified(), f1.lastModified());
            }
        });

        ArrayList<String> names = new ArrayList<>();
        for (File file : videos) {
            names.add(file.getName());
        }

        ListView listView = findViewById(R.id.lv_videos);
        // Shown in place of the list while names is empty.
        listView.setEmptyView(findViewById(R.id.tv_novideo));
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(CreationActivity1.this, VideoViewActivity.class);
                intent.putExtra("VideoPath", videos.get(position).getAbsolutePath());
                intent.putExtra("FlagBoolean", true);
                startActivity(intent);
                AnimationTranslate.nextAnimation(CreationActivity1.this);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // VideoViewActivity cleared the task before opening this screen, so home is opened again.
        if (getIntent().getBooleanExtra("activityback", false)) {
            startActivity(new Intent(this, StartActivity.class));
        }
        finish();
        AnimationTranslate.previewAnimation(this);
    }
}
