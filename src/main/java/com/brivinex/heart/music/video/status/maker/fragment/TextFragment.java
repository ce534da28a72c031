/*
 * Edits a text sticker before it is added: two rows of colour swatches, a font picker and an
 * opacity bar update a live preview in the EditText. The picks are kept in fields; Done passes
 * text, colours, opacity and typeface to the hosting PhotoEditorActivity, and Cancel asks it to
 * drop the sticker. show and hide toggle the panel through fragment transactions.
 */
package com.brivinex.heart.music.video.status.maker.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brivinex.heart.music.video.status.maker.Activity.PhotoEditorActivity;
import com.brivinex.heart.music.video.status.maker.Dialogs.FontDialog;
import com.brivinex.heart.music.video.status.maker.R;

/**
 * Text sticker panel: the text, its colour, its background colour, opacity and font.
 */
public class TextFragment extends Fragment implements View.OnClickListener {
  /**
   * Transparent must stay last, because addColors drops the last entry for the text row.
   */
  private static final int[] COLORS = {Color.WHITE, Color.BLACK, Color.RED, Color.YELLOW, Color.GREEN,
          Color.BLUE, Color.MAGENTA, Color.TRANSPARENT};
  private Context mContext;
  private PhotoEditorActivity editorActivity;
  boolean isShow = false;
  private EditText etText;
  private TextView tvFont;
  private SeekBar sbOpacity;
  /**
   * Defaults sent by Done when nothing was picked: white text on no background.
   */
  private int textColor = Color.WHITE, backgroundColor = Color.TRANSPARENT;
  private Typeface typeface = Typeface.DEFAULT;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mContext = getActivity();
    // The host must be a PhotoEditorActivity or this cast fails.
    editorActivity = (PhotoEditorActivity) getActivity();
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_text, container, false);
    etText = view.findViewById(R.id.et_text);
    tvFont = view.findViewById(R.id.tv_font);
    sbOpacity = view.findViewById(R.id.sb_opacity);
    addColors(view.findViewById(R.id.ll_text_color), true);
    addColors(view.findViewById(R.id.ll_background_color), false);
    tvFont.setOnClickListener(this);
    view.findViewById(R.id.tv_done).setOnClickListener(this);
    view.findViewById(R.id.tv_cancel).setOnClickListener(this);
    return view;
  }

  /**
   * One square per colour; a tap picks it as the text or the background colour.
   */
  private void addColors(LinearLayout layout, final boolean forText) {
    // 28 dp converted to pixels; at a density of 2.0 each swatch is 56 pixels square.
    int size = (int) (28 * getResources().getDisplayMetrics().density);
    // The last colour, transparent, is offered for the background only.
    for (int i = 0; i < COLORS.length - (forText ? 1 : 0); i++) {
      final int color = COLORS[i];
      View swatch = new View(mContext);
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
      // These margins are raw pixels, not dp.
      params.setMargins(4, 4, 4, 4);
      // The transparent choice is drawn light grey so its square stays visible.
      swatch.setBackgroundColor(color == Color.TRANSPARENT ? Color.LTGRAY : color);
      swatch.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (forText) {
            // Both the stored value and the preview change, so Done sends exactly what the user
            // sees.
            textColor = color;
            etText.setTextColor(color);
          } else {
            backgroundColor = color;
            etText.setBackgroundColor(color);
          }
        }
      });
      layout.addView(swatch, params);
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.tv_font:
        new FontDialog(mContext, new FontDialog.OnFontSelectListerer() {
          @Override
          public void OnSelectFont(Dialog dialog, Typeface font) {
            // The chosen font is kept for Done and applied to the label and the preview before the
            // picker closes.
            typeface = font;
            tvFont.setTypeface(font);
            etText.setTypeface(font);
            dialog.dismiss();
          }
        }).show(getFragmentManager(), "Font");
        break;
      case R.id.tv_done:
        // The opacity is the bar's raw progress, passed without scaling.
        editorActivity.addtextSticker(etText.getText().toString(), textColor, backgroundColor, sbOpacity.getProgress(), typeface);
        break;
      case R.id.tv_cancel:
        editorActivity.cancletextSticker();
        break;
    }
  }

  public void show() {
    isShow = true;
    FragmentTransaction transaction = ((FragmentActivity) mContext).getSupportFragmentManager().beginTransaction();
    transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
    transaction.show(this);
    // A plain commit throws if the activity has already saved its state.
    transaction.commit();
  }

  public void hide() {
    isShow = false;
    FragmentTransaction transaction = ((FragmentActivity) mContext).getSupportFragmentManager().beginTransaction();
    transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
    transaction.hide(this);
    // Hiding tolerates a saved state, so it still works while the activity is stopping.
    transaction.commitAllowingStateLoss();
  }

  public boolean getShowFragment() {
    return this.isShow;
  }
}
