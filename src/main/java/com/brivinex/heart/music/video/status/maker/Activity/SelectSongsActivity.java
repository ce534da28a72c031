/*
 * Shows the song categories as swipeable pages, with a search field that filters the page on
 * screen. onCreate rebuilds the static categoryModels from R.array.categories and adds one
 * TabFragment per entry at the same index. TabPagerAdapter serves both lists by position, so the
 * two must keep the same length and order. The language button reopens LanguageActivity and
 * finishes this screen, and first-run hints show over the layout.
 */
package com.brivinex.heart.music.video.status.maker.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.brivinex.heart.music.video.status.maker.Extera.AnimationTranslate;
import com.brivinex.heart.music.video.status.maker.R;
import com.brivinex.heart.music.video.status.maker.fragment.TabFragment;
import com.brivinex.heart.music.video.status.maker.objects.CategoryModel;
import com.brivinex.heart.music.video.status.maker.utils.LanguagePreferences;
import com.brivinex.heart.music.video.status.maker.utils.TapTargetClass;

import java.util.ArrayList;

/**
 * One TabFragment page per song category. TabFragment(index) reads its category from
 * categoryModels by that index.
 */
public class SelectSongsActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Static so that TabFragment can read it. Each onCreate assigns a new list, so a second visit
     * does not append duplicates.
     */
    public static ArrayList<CategoryModel> categoryModels = new ArrayList<>();
    /**
     * Holds the fragment instances so the search watcher can reach the one on screen; its index
     * matches categoryModels.
     */
    ArrayList<TabFragment> tabFragments = new ArrayList<>();
    ViewPager viewPager;
    EditText mEt_search;
    ImageView mIv_search, mIv_language;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_songs);

        viewPager = findViewById(R.id.viewpager);
        mEt_search = findViewById(R.id.et_search);
        mIv_search = findViewById(R.id.iv_search);
        mIv_language = findViewById(R.id.iv_language);
        mIv_search.setOnClickListener(this);
        mIv_language.setOnClickListener(this);

        categoryModels = new ArrayList<>();
        String[] categories = getResources().getStringArray(R.array.categories);
        for (int i = 0; i < categories.length; i++) {
            // Category ids start at 1, so the first name gets id 1 while its fragment gets index
            // 0.
            categoryModels.add(new CategoryModel(i + 1, categories[i]));
            tabFragments.add(new TabFragment(i));
        }
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));

        mEt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the page shown while typing receives the query.
                tabFragments.get(viewPager.getCurrentItem()).OnSearchview(s.toString());
            }
        });

        // Shown last is drawn on top, so mark 1 is seen first and each tap uncovers the next.
        if (LanguagePreferences.getuserHint(this, "3")) {
            TapTargetClass.gettapTargetView3(this);
        }
        if (LanguagePreferences.getuserHint(this, "2")) {
            TapTargetClass.gettapTargetView2(this);
        }
        if (LanguagePreferences.getuserHint(this, "1")) {
            TapTargetClass.gettapTargetView(this);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                // The search field opens on the first tap; the next tap clears it, which shows
                // every song again, and closes it.
                if (mEt_search.getVisibility() == View.VISIBLE) {
                    mEt_search.setText("");
                    mEt_search.setVisibility(View.GONE);
                } else {
                    mEt_search.setVisibility(View.VISIBLE);
                    mEt_search.requestFocus();
                }
                break;
            case R.id.iv_language:
                // This screen is finished, and LanguageActivity opens it again after a choice, so
                // categories and fragments are rebuilt each time.
                startActivity(new Intent(this, LanguageActivity.class));
                AnimationTranslate.nextAnimation(this);
                finish();
                break;
        }
    }

    /**
     * Returns the prebuilt fragments rather than new instances; FragmentPagerAdapter calls getItem
     * only for pages it has not attached yet.
     */
    class TabPagerAdapter extends FragmentPagerAdapter {

        TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return tabFragments.get(position);
        }

        @Override
        public int getCount() {
            return tabFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Each tab title comes from categoryModels at the same position as its fragment.
            return categoryModels.get(position).getName();
        }
    }
}
