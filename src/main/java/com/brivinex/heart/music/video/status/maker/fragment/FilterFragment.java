/*
 * Shows a horizontal row of filter previews; tapping one sends the matching resource id to the
 * hosting editor activity. The host must be a PhotoEditorActivity, since onCreate casts to it.
 * show and hide toggle visibility through fragment transactions and record the last request in
 * isShow.
 */
package com.brivinex.heart.music.video.status.maker.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivinex.heart.music.video.status.maker.Activity.PhotoEditorActivity;
import com.brivinex.heart.music.video.status.maker.R;
import com.brivinex.heart.music.video.status.maker.adepter.FilterAdapter;

/**
 * Row of filter overlays; the first, transparent, means no filter.
 */
public class FilterFragment extends Fragment {
  private Context mContext;
  private PhotoEditorActivity editorActivity;
  /**
   * Reflects the last show or hide call, which is set before the transaction actually runs.
   */
  boolean isShow = false;
  /**
   * Index 0 is a colour resource, the rest drawables; updateFilter receives whichever resource id
   * matches the tapped position.
   */
  private final int[] filters = {android.R.color.transparent, R.drawable.filter_1, R.drawable.filter_2,
          R.drawable.filter_3, R.drawable.filter_4, R.drawable.filter_5, R.drawable.filter_6};

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mContext = getActivity();
    editorActivity = (PhotoEditorActivity) getActivity();
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_filter, container, false);
    recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
    recyclerView.setAdapter(new FilterAdapter(mContext, filters, new FilterAdapter.CurrentCollageIndexChangedListener() {
      @Override
      public void onIndexChanged(int i) {
        editorActivity.updateFilter(filters[i]);
      }
    }));
    return recyclerView;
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
