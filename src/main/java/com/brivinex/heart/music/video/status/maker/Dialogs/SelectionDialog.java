/*
 * Shows a title-less, transparent notice dialog whose description is built from three colored
 * pieces of text, with an icon button that closes it. It takes no callback, so it does nothing
 * beyond being shown and dismissed.
 */
package com.brivinex.heart.music.video.status.maker.Dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivinex.heart.music.video.status.maker.R;

import java.util.Objects;

@SuppressLint("ValidFragment")
public class SelectionDialog extends DialogFragment {
    Dialog dialog;

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        dialog = super.onCreateDialog(savedInstanceState);

        Objects.requireNonNull(dialog.getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_selection);

        ImageView dialog_dismiss = dialog.findViewById(R.id.iv_button);
        TextView dialog_description = dialog.findViewById(R.id.tv_discription);

        // The three pieces are appended in order. Each piece is colored over its whole length
        // before it is appended, so its span travels with the text into the builder.
        SpannableStringBuilder text = new SpannableStringBuilder();
        SpannableString discription = new SpannableString("Please Select Totle ");
        // #5B000000 is ARGB black at alpha 0x5B (91 of 255, about 36% opacity). The words around
        // the middle piece therefore look gray, while the middle piece, plain #000000, stays fully
        // opaque black.
        discription.setSpan(new ForegroundColorSpan(Color.parseColor("#5B000000")), 0, discription.length(), 0);
        text.append(discription);
        SpannableString bold = new SpannableString("8 Images ");
        bold.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 0, bold.length(), 0);
        text.append(bold);
        SpannableString notbold = new SpannableString("To make Lyrical Video ");
        notbold.setSpan(new ForegroundColorSpan(Color.parseColor("#5B000000")), 0, notbold.length(), 0);
        text.append(notbold);
        // BufferType.SPANNABLE keeps the color spans attached to the text shown in the view.
        dialog_description.setText(text, TextView.BufferType.SPANNABLE);

        dialog_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        return dialog;
    }
}
