/*
 * Lists the songs of one sub-category fetched from a server, lets the user filter them by name,
 * and on a tap opens an audio dialog whose choice stores the song's lyrics and file paths in
 * static fields before moving on to the image picker, with an interstitial ad in between when one
 * is loaded. onCreateView resets both lists and calls callTaskList, which posts a Volley request;
 * its response fills tabAdepterModels and copies it into tempArray, the unfiltered source that
 * filter later matches against. The adapter reads tabAdepterModels directly, so both the network
 * callback and filter change what the list shows. isOnline decides whether a failed request is
 * tried again.
 */
package com.brivinex.heart.music.video.status.maker.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.brivinex.heart.music.video.status.maker.Activity.ImagePickerActivity;
import com.brivinex.heart.music.video.status.maker.Activity.SelectSongsActivity;
import com.brivinex.heart.music.video.status.maker.Activity.StartActivity;
import com.brivinex.heart.music.video.status.maker.Dialogs.AudioDialog;
import com.brivinex.heart.music.video.status.maker.Dialogs.LoadingDialog;
import com.brivinex.heart.music.video.status.maker.Extera.AnimationTranslate;
import com.brivinex.heart.music.video.status.maker.R;
import com.brivinex.heart.music.video.status.maker.utils.AppSingleton;
import com.brivinex.heart.music.video.status.maker.utils.FacebookAds;
import com.brivinex.heart.music.video.status.maker.utils.FilesANDDirectory;
import com.brivinex.heart.music.video.status.maker.utils.Utils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The lint check is suppressed because the class has a constructor with an argument; the framework
 * recreates fragments through the no-argument constructor, so after such a recreation categoryid
 * falls back to 0.
 */
@SuppressLint("ValidFragment")
public class TabFragment extends Fragment {

    /**
     * The list currently shown: the adapter's count and rows come from it, and filter rewrites it
     * in place.
     */
    ArrayList<TabAdepterModel> tabAdepterModels = new ArrayList<>();
    /**
     * Full copy of the last fetched songs; filter always rebuilds the shown list from here, so a
     * search before the response arrives matches nothing.
     */
    ArrayList<TabAdepterModel> tempArray = new ArrayList<>();
    /**
     * Used as an index into SelectSongsActivity.categoryModels in getParams, not as the id itself;
     * the id sent is that element's getId(), and the default 0 picks the first entry.
     */
    int categoryid=0;
    ListView listView;
    LoadingDialog loadingDialog;
    /**
     * Taken from the activity in onCreateView; getView inflates rows with it, so rows cannot be
     * drawn before onCreateView has run.
     */
    LayoutInflater inflater;
    ListAdapter listAdapter;
    /**
     * Holds the last interstitial, set either by the ad helper in the row click or by
     * showFullscreenAds1.
     */
    InterstitialAd mGoogleInterstitialAd;
    @SuppressLint("ValidFragment")
    public TabFragment(int categoryid){
        this.categoryid=categoryid;
    }
    /**
     * Needed by the framework when it recreates the fragment.
     */
    public TabFragment(){

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflaterV, ViewGroup container, Bundle savedInstanceState) {
        View view = inflaterV.inflate(R.layout.fragment_tab, container, false);
        listView=view.findViewById(R.id.listview);
        inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Both lists are emptied and then replaced, so a view rebuilt on returning to this
        // fragment starts empty instead of appending a second copy of the songs to tempArray.
        tabAdepterModels.clear();
        tabAdepterModels=new ArrayList<>();
        tempArray.clear();
        tempArray=new ArrayList<>();
        loadingDialog = new LoadingDialog();
        loadingDialog.setCancelable(false);
        // The adapter is only attached to listView after a successful response, so the list stays
        // blank until then.
        listAdapter=new  ListAdapter(getContext());
        callTaskList();
        return view;
    }

    /**
     * Counts retries over the lifetime of this instance, not per call, because callTaskList never
     * sets it back.
     */
    int retries = 0;

    /**
     * Shows the loading dialog, then posts to StartActivity.JsonURL plus "/Get_Data" with the
     * language id and sub-category id; the listener turns each entry of the "data" array into a
     * row model. Nothing is sent while JsonURL is null.
     */
    public void callTaskList() {
        // A fresh list, so rows from an earlier attempt are not mixed with those of a retry; the
        // adapter reads the field and sees this new list at once.
        tabAdepterModels = new ArrayList<>();
        {
            try {
                if (loadingDialog != null) {
                    loadingDialog.show(getActivity().getFragmentManager(), "");
                    if (StartActivity.JsonURL == null) {
                    } else {
                        StringRequest postRequest = new StringRequest(Request.Method.POST, StartActivity.JsonURL + "/Get_Data", new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                try {
                                    JSONObject obj = new JSONObject(response);
                                    if (obj.has("data")) {
                                        // optJSONObject returns null when "data" is not an object,
                                        // so only the array form of "data" fills the list.
                                        JSONObject dataJSONObject = obj.optJSONObject("data");
                                        if (dataJSONObject == null) {
                                            JSONArray dataJsonArray = obj.getJSONArray("data");
                                            // The loop index becomes the model id, so ids are
                                            // positions in the server array. An entry missing a
                                            // key or with a non-integer audio_size is skipped by
                                            // the inner catch but still uses up its index; keeping
                                            // entries 0 and 2 gives ids 0 and 2.
                                            for (int i = 0; i < dataJsonArray.length(); i++) {
                                                try {
                                                    tabAdepterModels.add(new TabAdepterModel(i, dataJsonArray.getJSONObject(i).getString("name"),
                                                            dataJsonArray.getJSONObject(i).getString("lyrics"),
                                                            dataJsonArray.getJSONObject(i).getString("audio"),
                                                            dataJsonArray.getJSONObject(i).getInt("audio_size") ));
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                            try{
                                                // tempArray receives the same objects, so filter can
                                                // bring them back after a search narrowed the list.
                                                tempArray.addAll(tabAdepterModels);
                                                // The adapter is attached only now that data exist;
                                                // notifyDataSetChanged then redraws the rows.
                                                listView.setAdapter(listAdapter);
                                                listAdapter.notifyDataSetChanged();
                                            }
                                            catch (Exception e){
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    Log.d("Volly", "" + e);
                                }
                                // Dismissal runs after parsing whether or not parsing threw, and
                                // only while the dialog is attached.
                                try {
                                    if (loadingDialog != null) {
                                        try {
                                            if (loadingDialog.isAdded()) {
                                                loadingDialog.dismiss();
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                try {
                                    VolleyLog.d("Volly", "Error: " + error.getMessage());
                                    if (loadingDialog != null) {
                                        try {
                                            if (loadingDialog.isAdded()) {
                                                loadingDialog.dismiss();
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } catch (Exception o) {
                                    o.printStackTrace();
                                }
                                // A request that got no answer starts callTaskList again from the
                                // beginning, including showing the dialog, at most three times while
                                // isOnline reports a connection. An error answer from the server, or
                                // being offline, stops it and shows a toast.
                                try {
                                    if (error.networkResponse == null && retries++ < 3 && isOnline(getActivity())) {
                                        callTaskList();
                                    } else {
                                        Toast.makeText(getContext(), "Please check your internet connection ...", Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }) {
                            @Override
                            public Map<String, String> getHeaders() {
                                Map<String, String> params = new HashMap<String, String>();
                                return params;
                            }

                            @Override
                            protected Map<String, String> getParams() {
                                Map<String, String> params = new HashMap<String, String>();
                                try {
                                    params.put("category_id",String.valueOf(StartActivity.sLanguageSelectionID));
                                    params.put("sub_category_id",""+SelectSongsActivity.categoryModels.get(categoryid).getId());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                return params;
                            }
                        };
                        try {
                            // With caching off, each call, retries included, reaches the server
                            // instead of getting a stored answer.
                            postRequest.setShouldCache(false);
                            // Queued on the shared queue from AppSingleton with an empty tag.
                            AppSingleton.getInstance(getActivity()).addToRequestQueue(postRequest, "");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Entry point for search text coming from outside the fragment; a null string throws in
     * filter's toLowerCase and is swallowed there, leaving the list unchanged.
     */
    public void OnSearchview(String str) {
        try {
            listAdapter.filter(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One row: a position-based id, the display name, the lyrics text, the audio path from "audio"
     * and the size from "audio_size"; name, size and path are handed to AudioDialog on a tap.
     */
    class TabAdepterModel  {
        int id;
        String song_name;
        String song_lyrics;
        String song_path;

        int songsize;

        TabAdepterModel(int id, String song_name, String song_lyrics, String song_path, int songsize) {
            this.id = id;
            this.song_name = song_name;
            this.song_lyrics = song_lyrics;
            this.song_path = song_path;
            this.songsize = songsize;
        }
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
        public String getSong_name() {
            return song_name;
        }

        public void setSong_name(String song_name) {
            this.song_name = song_name;
        }

        public String getSong_lyrics() {
            return song_lyrics;
        }

        public void setSong_lyrics(String song_lyrics) {
            this.song_lyrics = song_lyrics;
        }
        public String getSong_path() {
            return song_path;
        }

        public void setSong_path(String song_path) {
            this.song_path = song_path;
        }
        int getSongsize() {
            return songsize;
        }

        public void setSongsize(int songsize) {
            this.songsize = songsize;
        }
    }

    /**
     * Works on the outer tabAdepterModels field rather than a copy of its own, so replacing or
     * refilling that field changes what the adapter reports.
     */
    public class ListAdapter extends BaseAdapter {

        Context context;
        SparseBooleanArray sparseBooleanArray;

        ListAdapter(Context context) {
            this.context = context;
            sparseBooleanArray = new SparseBooleanArray();
        }

        @Override
        public int getCount() {

            return tabAdepterModels.size();
        }

        @Override
        public Object getItem(int i) {

            // Returns the boxed position, not the model; callers in this class index
            // tabAdepterModels themselves.
            return i;
        }

        @Override
        public long getItemId(int i) {

            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {

            ViewHolder Holder;
            View row = view;
            // A new row gets a holder stored as its tag; a recycled row reuses that holder and
            // skips the findViewById lookup.
            if (row == null) {
                Holder = new ViewHolder();
                row = inflater.inflate(R.layout.adepter_lyrics, viewGroup, false);
                Holder.mtv_lyrics = row.findViewById(R.id.tv_lyrics_name);
                row.setTag(Holder);
            } else {
                Holder = (ViewHolder) row.getTag();
            }
            // Set on every bind because a recycled row still shows the text of its previous item.
            Holder.mtv_lyrics.setText(tabAdepterModels.get(position).song_name);
            // A new listener is set on each bind and captures this position, which indexes the
            // current, possibly filtered, tabAdepterModels at the time of the tap.
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // AudioDialog gets the song's name, size and path; OnSelect runs once the
                        // user has made a choice there.
                        AudioDialog audioDialog=new AudioDialog(tabAdepterModels.get(position).song_name,tabAdepterModels.get(position).getSongsize(),tabAdepterModels.get(position).song_path, new AudioDialog.OnSelectAudio() {
                            @Override
                            public void OnSelect(Dialog dialog, String sLyricsFile, String aFile) {

                                try {
                                    StartActivity.sLyricsFile=sLyricsFile;
                                    // The audio path comes from
                                    // FilesANDDirectory.aselectedAudioFile, not from the aFile
                                    // argument of this callback.
                                    StartActivity.sAudioFile=FilesANDDirectory.aselectedAudioFile;
                                    Utils.lyrics=null;
                                    // The tapped song's lyrics are stored first, then
                                    // Utils.setLyrics is called to act on them.
                                    Utils.lyrics=tabAdepterModels.get(position).song_lyrics;
                                    Utils.setLyrics();
                                    StartActivity.selectedSongName=tabAdepterModels.get(position).song_name;
                                    // The listener is attached before any show call so that
                                    // closing the ad continues to the image picker.
                                    mGoogleInterstitialAd = FacebookAds.getpreloadFullAds(getActivity());
                                    mGoogleInterstitialAd.setAdListener(new AdListener() {
                                        @Override
                                        public void onAdLoaded() {
                                            super.onAdLoaded();
                                        }

                                        @Override
                                        public void onAdFailedToLoad(int i) {
                                        }

                                        @Override
                                        public void onAdClosed() {
                                            // After the ad closes, the next one is preloaded and
                                            // then the image picker is opened.
                                            FacebookAds.preloadFullScreenAds(getActivity());
                                            startActivity(new Intent(getActivity(), ImagePickerActivity.class));
                                            AnimationTranslate.nextAnimation(getActivity());
                                        }

                                        @Override
                                        public void onAdLeftApplication() {
                                            super.onAdLeftApplication();
                                        }

                                        @Override
                                        public void onAdOpened() {
                                            super.onAdOpened();
                                        }

                                        @Override
                                        public void onAdClicked() {
                                            super.onAdClicked();
                                        }

                                        @Override
                                        public void onAdImpression() {
                                            super.onAdImpression();
                                        }
                                    });
                                    try {
                                        // With a loaded ad, navigation waits for onAdClosed; with
                                        // no loaded ad it happens at once, so each tap leads to
                                        // one navigation either way.
                                        if (mGoogleInterstitialAd != null && mGoogleInterstitialAd.isLoaded()) {
                                            try {
                                                mGoogleInterstitialAd.show();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        } else {
                                            FacebookAds.preloadFullScreenAds(getActivity());
                                            startActivity(new Intent(getActivity(), ImagePickerActivity.class));
                                            AnimationTranslate.nextAnimation(getActivity());
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // The audio dialog is dismissed after all the above, even when
                                // storing the choice threw.
                                dialog.dismiss();
                            }
                        });
                        audioDialog.setCancelable(false);
                        // Not cancelable, so the dialog closes only through its own handling, such
                        // as the OnSelect path above.
                        audioDialog.show(getFragmentManager(), "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            return row;
        }

        private class ViewHolder {

            TextView mtv_lyrics;
        }

        /**
         * Lowercases the text in the default locale, clears the shown list and refills it from
         * tempArray: everything for empty text, otherwise each song whose lowercased name contains
         * the text. Typing "lo" keeps both "Love Song" and "Hello".
         */
        void filter(String charText) {
            try {
                charText = charText.toLowerCase(Locale.getDefault());
                tabAdepterModels.clear();

                if (charText.length() == 0) {

                    try {
                        tabAdepterModels.addAll(tempArray);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {

                    try {
                        for (TabAdepterModel wp : tempArray) {

                            if (wp.song_name.toLowerCase(Locale.getDefault()).contains(charText)) {

                                try {
                                    tabAdepterModels.add(wp);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // The adapter is told to redraw even when nothing matched, so an empty result
                // clears the visible rows.
                notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Checks the active network first and returns true when it is connected or connecting. With no
     * active network it walks all networks and returns true for the first WIFI or MOBILE one that
     * is both connected and available, otherwise false.
     */
    public Boolean isOnline(Context context) {
        boolean retVal = false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

        if (activeNetwork != null && activeNetwork.isConnectedOrConnecting()) {
            retVal = true;
        } else if (activeNetwork != null && activeNetwork.isConnected() && cm.getActiveNetworkInfo().isAvailable()) {
            retVal = true;
        } else if (activeNetwork != null && activeNetwork.isConnected()) {
            try {
                // Opens an HTTP connection with a three-second connect timeout; only status 200
                // counts as online, and any IO error counts as offline.
                URL url = new URL("http://www.google.com");
                HttpURLConnection urlc = (HttpURLConnection) url.openConnection();
                urlc.setConnectTimeout(3000);
                urlc.connect();
                if (urlc.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    retVal = true;
                } else {
                    retVal = false;
                }
            } catch (MalformedURLException e1) {
                retVal = false;
                e1.printStackTrace();
            } catch (IOException e) {
                retVal = false;
                e.printStackTrace();
            }

        } else {
            if (cm != null) {
                // Each network's type name is printed while looping.
                for (NetworkInfo ni : cm.getAllNetworkInfo()) {
                    System.out.println("get network type :::" + ni.getTypeName());
                    if (ni.getTypeName().equalsIgnoreCase("WIFI"))
                        if (ni.isConnected() && ni.isAvailable()) {
                            retVal = true;
                            break;
                        } else {
                            retVal = false;
                        }
                    // Networks of other types leave retVal as it is; for example, a WIFI entry
                    // that is down sets false, and a later MOBILE entry that is up sets true and
                    // stops the loop, so the result is true.
                    if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
                        if (ni.isConnected() && ni.isAvailable()) {
                            retVal = true;
                            break;
                        } else {
                            retVal = false;
                        }
                }
            } else {
                retVal = false;
            }
        }
        return retVal;
    }
    /**
     * Builds a fresh interstitial with the ad unit from R.string.full and starts loading it; this
     * method never shows it, and closing it, once shown elsewhere, opens the image picker.
     */
    public void showFullscreenAds1(Activity activity) {
        try{
            mGoogleInterstitialAd = new InterstitialAd(activity);
            mGoogleInterstitialAd.setAdUnitId(activity.getResources().getString(R.string.full));
            mGoogleInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {

                }
                @Override
                public void onAdFailedToLoad(int i) {
                }
                @Override
                public void onAdClosed() {
                    try {
                        startActivity(new Intent(getActivity(), ImagePickerActivity.class));
                        AnimationTranslate.nextAnimation(getActivity());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                @Override
                public void onAdLeftApplication() {
                }
                @Override
                public void onAdOpened() {
                }
                @Override
                public void onAdClicked() {
                }
            });
            // A default request with no targeting options.
            AdRequest adRequest = new AdRequest.Builder().build();
            mGoogleInterstitialAd.loadAd(adRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
