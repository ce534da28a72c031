/*
 * Asks whether to leave the app. The yes view closes this activity and every activity below it in
 * the task through finishAffinity. The no view finishes only this screen, with a fade.
 */
package com.brivinex.heart.music.video.status.maker.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.brivinex.heart.music.video.status.maker.R;

/**
 * Opened by back on the home screen: yes closes the app, no returns to the home screen.
 */
public class ExitActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        findViewById(R.id.tv_yes).setOnClickListener(this);
        findViewById(R.id.tv_no).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Clicks on any other view do nothing.
        switch (view.getId()) {
            case R.id.tv_yes:
                finishAffinity();
                break;
            case R.id.tv_no:
                finish();
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
        }
    }
}
