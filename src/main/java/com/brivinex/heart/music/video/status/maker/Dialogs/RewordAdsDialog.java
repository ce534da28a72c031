/*
 * Shows a title-less, transparent dialog with a cancel button and a watch button, and hands each
 * tap, together with the dialog, to the listener given in the constructor. Nothing is dismissed
 * here, so each callback must close the dialog itself if that is wanted.
 */
package com.brivinex.heart.music.video.status.maker.Dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import com.brivinex.heart.music.video.status.maker.R;

import java.util.Objects;

@SuppressLint("ValidFragment")
public class RewordAdsDialog extends DialogFragment {
    Dialog dialog;
    OnWatchRewordVideoAds onWatchRewordVideoAds;

    @SuppressLint("ValidFragment")
    public RewordAdsDialog(OnWatchRewordVideoAds onWatchRewordVideoAds) {
        this.onWatchRewordVideoAds = onWatchRewordVideoAds;
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        dialog = super.onCreateDialog(savedInstanceState);

        // The no-title feature has to be requested before setContentView. The transparent
        // background lets the layout's shape show without the default frame.
        Objects.requireNonNull(dialog.getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_rewordads);

        RelativeLayout dialog_cancel = dialog.findViewById(R.id.rl_cancle);
        RelativeLayout dialog_watch = dialog.findViewById(R.id.rl_watch);

        dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing the dialog lets the callback either dismiss it or keep it open.
                onWatchRewordVideoAds.OnCancle(dialog);
            }
        });
        dialog_watch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onWatchRewordVideoAds.OnWatch(dialog);
            }
        });

        return dialog;
    }

    public interface OnWatchRewordVideoAds {
        void OnCancle(Dialog dialog);

        void OnWatch(Dialog dialog);
    }
}
