/*
 * Sticker picker panel: a ViewPager holds two seven-column GridViews, each showing one page of
 * sticker drawables, and tapping a cell passes that drawable's resource id to the host
 * PhotoEditorActivity's addStickeremoji. getdata fills the resource id list once per fragment
 * instance and splits it into pagerModel pages. onCreateView then binds those pages into the grids
 * through ImageAdapter, while CustomPagerAdapter serves the prebuilt grid views to the pager. show
 * and hide toggle visibility through a support FragmentTransaction and record it in a flag read by
 * getShowFragment.
 */
package com.brivinex.heart.music.video.status.maker.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.brivinex.heart.music.video.status.maker.Activity.PhotoEditorActivity;
import com.brivinex.heart.music.video.status.maker.R;
import com.brivinex.heart.music.video.status.maker.objects.pagerModel;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Vector;

public class StickerFragment extends Fragment {

  /**
   * These lists are fields, so the ids and pages built by getdata outlive view re-creation and are
   * reused on later onCreateView calls.
   */
  ArrayList<pagerModel> pagerModels= new ArrayList<>();
  ArrayList<Integer> integers= new ArrayList<>();
  Context mContext;
  ViewPager viewPager;
  private boolean isShowFragment = false;
  private PhotoEditorActivity editorActivity;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mContext = getActivity();
    // The host must be a PhotoEditorActivity, because every sticker click is routed to it.
    editorActivity = (PhotoEditorActivity) getActivity();
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_emojisticker_container_florance, container, false);
    if (view == null) {
      return super.onCreateView(inflater, container, savedInstanceState);
    }
    initView(view);

    // Both grids are created before any data is bound; the pager adapter only holds these view
    // objects, so adapters set on them after setAdapter still appear.
    final GridView gridView = new GridView(mContext);
    final GridView gridView1= new GridView(mContext);

    gridView.setNumColumns(7);
    gridView1.setNumColumns(7);

    gridView.setHorizontalSpacing(2);
    gridView.setVerticalSpacing(2);

    gridView1.setHorizontalSpacing(2);
    gridView1.setVerticalSpacing(2);

    Vector<View> allpagers= new Vector<>();

    allpagers.add(gridView);
    allpagers.add(gridView1);

    // The empty check keeps getdata from appending the 30 ids and their pages a second time when
    // the view is rebuilt for the same fragment instance.
    if (integers.size() == 0) {
      getdata();
    }

    CustomPagerAdapter customPagerAdapter = new CustomPagerAdapter(allpagers);
    viewPager.setAdapter(customPagerAdapter);
    try {
      if (pagerModels!=null&&pagerModels.size()!=0){
        try {
          // Pages 0 and 1 go to the two grids; if fewer than two pages exist, get(1) throws before
          // either setAdapter call, the exception is caught, and both grids stay empty.
          ImageAdapter imageAdapter0=new ImageAdapter(getContext(),pagerModels.get(0).getIntegers());
          ImageAdapter imageAdapter1=new ImageAdapter(getContext(),pagerModels.get(1).getIntegers());
          gridView.setAdapter(imageAdapter0);
          gridView1.setAdapter(imageAdapter1);

        }catch (Exception e){
          e.printStackTrace();
        }
      }
    }catch (Exception e){
      e.printStackTrace();
    }


    customPagerAdapter.notifyDataSetChanged();

    return view;
  }

  /**
   * Backed by a list of drawable resource ids; getItem and getItemId return fixed placeholders, so
   * the grid relies only on getCount and getView.
   */
  class ImageAdapter extends BaseAdapter {
    private Context mContext;
    ArrayList<Integer> integers;
    ImageAdapter(Context c,ArrayList<Integer> integers1) {
      mContext = c;
      this.integers=integers1;

    }

    public int getCount() {
      return integers.size();
    }

    public Object getItem(int position) {
      return null;
    }

    public long getItemId(int position) {
      return 0;
    }

    // inflate or reuse a grid cell and bind the sticker image to it
    public View getView(final int position, View convertView,
                        ViewGroup parent) {
      View row = convertView;
      ImageView imageView=null;
      if (row == null) {
        row = LayoutInflater.from(mContext).inflate(R.layout.item_gridview,null);
        imageView = row.findViewById(R.id.imageView);
        // The ImageView is stored as the row's tag so a recycled convertView skips the
        // findViewById lookup.
        row.setTag(imageView);
      } else {
        imageView= (ImageView) row.getTag();

      }

      try {
        Glide.with(mContext).load(integers.get(position)).into(imageView);
      }catch (Exception e){
        e.printStackTrace();
      }

      try {
        // The listener is replaced on every bind so a recycled row sends the id for its current
        // position, not the one it first showed.
        row.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            editorActivity.addStickeremoji(integers.get(position));
          }
        });
      }catch (Exception e){
        e.printStackTrace();
      }

      return row;
    }
  }

  /**
   * Pages are fixed, already built views: instantiateItem attaches the stored view and returns it
   * as its own key, which isViewFromObject checks by equality, and destroyItem detaches it so the
   * same view can be added again later.
   */
  public class CustomPagerAdapter extends PagerAdapter {

    private Vector<View> pages;

    CustomPagerAdapter(Vector<View> pages) {
      this.pages = pages;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
      View page = pages.get(position);
      container.addView(page);
      return page;
    }

    @Override
    public int getCount() {
      return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
      return view.equals(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
      container.removeView((View) object);
    }
  }


  private void initView(View view) {
    this.viewPager = view.findViewById(R.id.vpSticker);
  }

  public void getdata(){
    try {
      integers.add(R.drawable.stickers_1);
      integers.add(R.drawable.stickers_2);
      integers.add(R.drawable.stickers_3);
      integers.add(R.drawable.stickers_4);
      integers.add(R.drawable.stickers_5);
      integers.add(R.drawable.stickers_6);
      integers.add(R.drawable.stickers_7);
      integers.add(R.drawable.stickers_8);
      integers.add(R.drawable.stickers_9);
      integers.add(R.drawable.stickers_10);
      integers.add(R.drawable.stickers_11);
      integers.add(R.drawable.stickers_12);
      integers.add(R.drawable.stickers_13);
      integers.add(R.drawable.stickers_14);
      integers.add(R.drawable.stickers_15);
      integers.add(R.drawable.stickers_16);
      integers.add(R.drawable.stickers_17);
      integers.add(R.drawable.stickers_18);
      integers.add(R.drawable.stickers_19);
      integers.add(R.drawable.stickers_20);
      integers.add(R.drawable.stickers_21);
      integers.add(R.drawable.stickers_22);
      integers.add(R.drawable.stickers_23);
      integers.add(R.drawable.stickers_24);
      integers.add(R.drawable.stickers_25);
      integers.add(R.drawable.stickers_26);
      integers.add(R.drawable.stickers_27);
      integers.add(R.drawable.stickers_28);
      integers.add(R.drawable.stickers_29);
      integers.add(R.drawable.stickers_30);

      // Index 0 starts page 0 before the loop. A page is stored after every 15th id and at the
      // last index, so 30 ids give page 0 = stickers_1..15 and page 1 = stickers_16..30, the two
      // pages onCreateView binds.
      int i=0;
      ArrayList<Integer>tempint=new ArrayList<>();
      tempint.add(integers.get(0));
      for (int j = 0; j < integers.size(); j++) {
        if (j!=0){
          try {
            tempint.add(integers.get(j));
            // The last-index check comes first, so at j = 29 the page is stored once even though
            // (29 + 1) % 15 is also 0.
            if (integers.size()-1==j){
              try {
                pagerModels.add(new pagerModel(i, tempint));
                i = i + 1;
                tempint= new ArrayList<>();
              }catch (Exception e){
                e.printStackTrace();
              }
            }else {
              try {
                // At j = 14 the list holds indices 0 to 14, fifteen ids, and is stored as page i
                // before a fresh list starts.
                if ((j + 1) % 15 == 0) {
                  try {
                    pagerModels.add(new pagerModel(i, tempint));
                    i = i + 1;
                    tempint= new ArrayList<>();
                  }catch (Exception e){
                    e.printStackTrace();
                  }
                }
              }catch (Exception e){
                e.printStackTrace();
              }
            }
          }catch (Exception e){
            e.printStackTrace();
          }
        }
      }
    }catch (Exception e){
      e.printStackTrace();
    }

  }

  public boolean getShowFragment() {
    return this.isShowFragment;
  }

  public void hide() {
    try {
      this.isShowFragment = false;
      FragmentTransaction transaction = ((FragmentActivity) this.mContext).getSupportFragmentManager().beginTransaction();
      transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
      transaction.hide(this);
      transaction.commitAllowingStateLoss();
    }catch (Exception e){
      e.printStackTrace();
    }
  }

  public void show() {
    try {
      // The flag is set before the transaction is built, so it changes even when the transaction
      // throws and the exception is only logged.
      this.isShowFragment = true;
      FragmentTransaction transaction = ((FragmentActivity) this.mContext).getSupportFragmentManager().beginTransaction();
      transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
      transaction.show(this);
      transaction.commit();
    }catch (Exception e){
      e.printStackTrace();
    }
  }

}
