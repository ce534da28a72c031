/*
 * Editor panel with two seek bars driving the hosting PhotoEditorActivity: the size bar resizes
 * the activity's mirror frame as it moves, and the blur bar sends its level only when a drag ends.
 * The activity reference captured in onCreate is used by both listeners and by show and hide, so
 * onCreate must run before them. show and hide toggle visibility through a support
 * FragmentTransaction and record it in the flag that getShowFragment returns.
 */
package com.brivinex.heart.music.video.status.maker.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.brivinex.heart.music.video.status.maker.Activity.PhotoEditorActivity;
import com.brivinex.heart.music.video.status.maker.Extera.Config;
import com.brivinex.heart.music.video.status.maker.R;

public class BlurFragment extends Fragment {
  private Context mContext;
  private PhotoEditorActivity editorActivity;
  private SeekBar mSbSize,mSbBlur;
  boolean isShow = false;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mContext = getActivity();
    editorActivity= (PhotoEditorActivity) getActivity();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_blur_florance, container, false);
    if (view == null) {
      return super.onCreateView(inflater, container, savedInstanceState);
    }
    mSbSize= view.findViewById(R.id.sb_size);
    mSbBlur= view.findViewById(R.id.sb_blur);
    // The later setMax(150) is the one in force, so size progress spans 0 to 150; progress is
    // zeroed before the listener is attached, so this triggers no resize.
    mSbSize.setMax(Config.SCREENWIDTH);
    mSbSize.setProgress(0);
    mSbSize.setMax(150);
    mSbSize.setOnSeekBarChangeListener(new SizeSeekBar());
    // Integer division: a 1900-pixel screen height gives (1900-200)/100 = 17, so progress 150
    // yields mirrorSize 2550, height 1275 and width 850.
    sizeStep=(Config.SCREENHEIGHT-200)/100;

    mSbBlur.setMax(25);
    // Blur starts at 0 in the activity; the blur listener acts only in onStopTrackingTouch, so the
    // setProgress(0) below causes no second update.
    editorActivity.initBlur(0);
    mSbBlur.setOnSeekBarChangeListener(new BlurSeekBar());
    mSbBlur.setProgress(0);
    mSbBlur.getProgressDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
    mSbSize.getProgressDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
    return view;
  }

  public void show() {
    isShow = true;
    FragmentTransaction transaction = ((FragmentActivity) mContext).getSupportFragmentManager().beginTransaction();
    transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
    transaction.show(this);
    transaction.commit();
  }

  public void hide() {
    isShow = false;
    // commitAllowingStateLoss lets hiding proceed after the activity has saved its state, where
    // the plain commit in show would throw.
    FragmentTransaction transaction = ((FragmentActivity) mContext).getSupportFragmentManager().beginTransaction();
    transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
    transaction.hide(this);
    transaction.commitAllowingStateLoss();
  }

  public boolean getShowFragment() {
    return this.isShow;
  }
  int sizeStep=1;
  int mirrorSize=0;
  /**
   * Reacts to every progress change, from the user or from code, by writing into the activity's
   * shared layoutMirrorParams; progress 0 collapses the mirror to 0 by 0 rather than scaling it.
   */
  class SizeSeekBar implements SeekBar.OnSeekBarChangeListener{

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
      try {
        if (progress==0){
          editorActivity.layoutMirrorParams.height = 0;
          editorActivity.layoutMirrorParams.width =  0;
          editorActivity.frameLayoutMirror.setLayoutParams(editorActivity.layoutMirrorParams);
          editorActivity.frameLayoutMirror.invalidate();
        }else {
          // Odd steps are rounded up to even, e.g. 5 becomes 6; with sizeStep 17 that gives 102,
          // so height 51 and width 34, a 3:2 height-to-width ratio.
          if (progress%2!=0){
            progress=progress+1;
          }
          mirrorSize=sizeStep * progress;
          editorActivity.layoutMirrorParams.height = mirrorSize / 2;
          editorActivity.layoutMirrorParams.width = mirrorSize /3;
          editorActivity.frameLayoutMirror.setLayoutParams(editorActivity.layoutMirrorParams);
          editorActivity.frameLayoutMirror.invalidate();
        }
      }catch (Exception e){
        e.printStackTrace();
      }
    }



    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
  }

  class BlurSeekBar implements SeekBar.OnSeekBarChangeListener{

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
      // Progress is read once when the drag ends, so intermediate positions cause no blur work; 0
      // goes to updateBlurnull instead of updateBlur(0).
      if (seekBar.getId() == R.id.sb_blur) {
        int progress=seekBar.getProgress();
        if (progress==0){
          editorActivity.updateBlurnull();
        }else if (progress>0){
          editorActivity.updateBlur(progress);
        }else {
          editorActivity.updateBlur(1);
        }
      }
    }
  }
}
