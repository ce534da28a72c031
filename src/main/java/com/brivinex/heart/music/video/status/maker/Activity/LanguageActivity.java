/*
 * Shows the language names from R.array.languages. A tap stores the chosen id in StartActivity's
 * static field and in preferences, then replaces this screen with SelectSongsActivity.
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
import com.brivinex.heart.music.video.status.maker.utils.LanguagePreferences;

/**
 * Lists the song languages; the id of a language is its position in R.array.languages plus one,
 * so 0 stays "none chosen".
 */
public class LanguageActivity extends AppCompatActivity {

    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);

        listView = findViewById(R.id.lv_language);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, getResources().getStringArray(R.array.languages)));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 becomes id 1 and position 2 becomes id 3.
                StartActivity.sLanguageSelectionID = position + 1;
                // Also saved in preferences, because the static field resets whenever the process
                // is recreated.
                LanguagePreferences.setPreference(LanguageActivity.this, StartActivity.sLanguageSelectionID);
                startActivity(new Intent(LanguageActivity.this, SelectSongsActivity.class));
                AnimationTranslate.nextAnimation(LanguageActivity.this);
                // Finishing removes this screen from the back stack, so back from the song list
                // does not return here.
                finish();
            }
        });
    }
}
