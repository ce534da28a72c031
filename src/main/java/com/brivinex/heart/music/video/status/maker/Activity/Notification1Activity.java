/*
 * Shows a full-screen screen that is either an update prompt or a notice, chosen by the boolean
 * extra getNotificationType. The message text comes from the shared Application.updateModel. The
 * single button opens either this app's store page or a URL taken from that model or from the
 * intent.
 */
package com.brivinex.heart.music.video.status.maker.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.brivinex.heart.music.video.status.maker.Application;
import com.brivinex.heart.music.video.status.maker.R;

public class Notification1Activity extends AppCompatActivity {


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_update);

        // Defaults to false, so an intent without this extra gets the notice version: the subtitle
        // is shown and the button reads "Download New App".
        boolean NotificationType = getIntent().getBooleanExtra("getNotificationType", false);

        TextView tvSubtext = findViewById(R.id.tv_subtext);
        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tvsubtitlemain = findViewById(R.id.tv_subtitlemain);
        TextView tvUpdateBtn = findViewById(R.id.tv_updatebtn);
        if (NotificationType) {
            tvTitle.setText("New Update Available");
            tvUpdateBtn.setText("Update Now");
            tvsubtitlemain.setVisibility(View.GONE);
        } else {
            tvTitle.setText("Important Notification");
            tvUpdateBtn.setText("Download New App");
            tvsubtitlemain.setVisibility(View.VISIBLE);
        }
        // When there is no model, the subtext keeps the text from the layout.
        if (Application.updateModel != null) {
            tvSubtext.setText(Application.updateModel.getMessage());
        }


        tvUpdateBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (NotificationType) {
                    // Opens this app's store listing, not the URL in updateModel.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                } else {
                    // Opens the URL carried by updateModel, or by the intent when the model is gone
                    // (the process was restarted).
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Application.updateModel != null ? Application.updateModel.getUrl() : getIntent().getStringExtra("url"))));
                }
            }
        });
    }
}
