/*
 * Shows a full-width, title-less update prompt whose message comes from the shared
 * Application.updateModel. It routes the cancel, don't-show-again and update taps to the listener
 * passed in the constructor. Application.updateModel must be set before the dialog is created,
 * because its message is read while the view is built. The dialog is not dismissed here; each
 * callback receives it and decides.
 */
package com.brivinex.heart.music.video.status.maker.Dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.brivinex.heart.music.video.status.maker.Application;
import com.brivinex.heart.music.video.status.maker.R;

import java.util.Objects;

@SuppressLint("ValidFragment")
public class UpdateDialog extends DialogFragment {
    Dialog dialog;
    DialogOnclick dialogOnclick;
    public UpdateDialog(DialogOnclick dialogOnclick){
        this.dialogOnclick=dialogOnclick;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = super.onCreateDialog(savedInstanceState);
        // The no-title request must come before setContentView, which adds the content.
        Objects.requireNonNull(dialog.getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_update);
        // Applied after setContentView so the window stretches to the screen width while its
        // height follows the content. FILL_PARENT has the same value as MATCH_PARENT.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView dialog_subText = dialog.findViewById(R.id.tv_subtext);
        TextView dialog_notshow_message = dialog.findViewById(R.id.tv_dontshow);
        TextView dialog_cancel = dialog.findViewById(R.id.tv_cancel);
        TextView dialog_update = dialog.findViewById(R.id.tv_update);

        dialog_subText.setText(Application.updateModel.getMessage());

        // Each of the three text views forwards to a different callback, and all of them pass the
        // same dialog instance.
        dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogOnclick.OnCancle(dialog);
            }
        });

        dialog_notshow_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogOnclick.OnDontShowAgain(dialog);
            }
        });

        dialog_update.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialogOnclick.OnUpdate(dialog);
            }
        });

        return dialog;
    }

    public interface DialogOnclick{
        void OnUpdate(Dialog dialog);
        void OnDontShowAgain(Dialog dialog);
        void OnCancle(Dialog dialog);
    }
}
