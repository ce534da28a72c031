/*
 * Builds a title-less dialog with a transparent window that shows only the loading layout. It uses
 * the framework DialogFragment rather than the support one.
 */
package com.brivinex.heart.music.video.status.maker.Dialogs;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

import com.brivinex.heart.music.video.status.maker.R;

import java.util.Objects;

/**
 * A progress spinner shown while a list is fetched; the caller dismisses it.
 */
public class LoadingDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog mDialog = super.onCreateDialog(savedInstanceState);
        // The feature must be requested before setContentView below.
        Objects.requireNonNull(mDialog.getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialog.setContentView(R.layout.dialog_loading);
        return mDialog;
    }
}
