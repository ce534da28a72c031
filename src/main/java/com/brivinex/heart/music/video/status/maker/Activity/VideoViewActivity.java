/*
 * Plays one finished video file full screen, lets the user share it, and decides where the back
 * button leads. onCreate takes the file path from the launching intent, hands it to the player
 * with a thumbnail, starts playback, wires the four share views, shows a native ad and clears a
 * temp directory. onPause and onResume pause and restart the player's shared MediaPlayer only when
 * the player reports the matching state. Each share path builds an ACTION_SEND intent, using a
 * file URI below Android N and a FileProvider content URI from N on. callTaskList fills static
 * lists in StartActivity and Application from a server reply, and the inner adapter reads that
 * same list to show names and icons that open each entry's link.
 */
package com.brivinex.heart.music.video.status.maker.Activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.brivinex.heart.music.video.status.maker.Application;
import com.brivinex.heart.music.video.status.maker.Extera.AnimationTranslate;
import com.brivinex.heart.music.video.status.maker.R;
import com.brivinex.heart.music.video.status.maker.objects.AppsModel;
import com.brivinex.heart.music.video.status.maker.objects.UpdateModel;
import com.brivinex.heart.music.video.status.maker.utils.AppSingleton;
import com.brivinex.heart.music.video.status.maker.utils.FacebookAds;
import com.brivinex.heart.music.video.status.maker.utils.FilesANDDirectory;
import com.bumptech.glide.Glide;
import com.indiantiger.all.bank.jcvideoplayer_lib.JCMediaManager;
import com.indiantiger.all.bank.jcvideoplayer_lib.JCVideoPlayer;
import com.indiantiger.all.bank.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoViewActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Absolute path of the video, set once in onCreate and reused for playback and for every share
     * intent.
     */
    String VideoPath;
    RelativeLayout iv_facebook, iv_instagram, iv_whatsapp, iv_more;
    JCVideoPlayerStandard jcVideoPlayerStandard;
    /**
     * Read from the "FlagBoolean" extra, default false; onBackPressed uses it to choose between
     * simply finishing and opening CreationActivity1.
     */
    Boolean finishOnBack = false;
    LinearLayout netive_ads;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video1);

        // Resets a static flag owned by SaveActivity each time this screen is created.
        SaveActivity.FLAG_BackgroundService = false;

        VideoViewActivity.this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // getStringExtra returns null when "VideoPath" is absent, and new File(null) throws
        // NullPointerException, so callers must always supply this extra.
        File video=new File(getIntent().getStringExtra("VideoPath"));
        VideoPath=video.getAbsolutePath();
        jcVideoPlayerStandard = findViewById(R.id.videoplayer);
        iv_whatsapp = findViewById(R.id.lv_whatsapp);
        iv_facebook = findViewById(R.id.lv_facebook);
        iv_instagram = findViewById(R.id.lv_instagram);
        iv_more = findViewById(R.id.lv_more);
        netive_ads = findViewById(R.id.netive_ads);

        // 0: normal (non-fullscreen) screen layout
        jcVideoPlayerStandard.setUp(VideoPath, 0, "");
        // Glide decodes an image from the video file itself into the player's thumbnail view.
        Glide.with(getApplicationContext()).load(VideoPath).into(jcVideoPlayerStandard.thumbImageView);
        jcVideoPlayerStandard.startVideo();

        // Read after playback starts; the value only matters once back is pressed.
        finishOnBack = getIntent().getBooleanExtra("FlagBoolean", false);

        iv_whatsapp.setOnClickListener(this);
        iv_facebook.setOnClickListener(this);
        iv_instagram.setOnClickListener(this);
        iv_more.setOnClickListener(this);

        // Fills the netive_ads container with a native ad through the ad helper.
        FacebookAds.showGoogleNativeAds(VideoViewActivity.this, netive_ads, true);

        // Runs after the player already holds VideoPath, which comes from the intent and not from
        // this temp directory.
        FilesANDDirectory.deleteTempDirectory();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The outer and inner try blocks both log and swallow errors, such as a missing
        // mediaPlayer, so a player failure never crashes the resume callback.
        try {
            // 5: paused state; resume playback
            if (jcVideoPlayerStandard != null && jcVideoPlayerStandard.currentState == 5) {
                try {
                    // Order matters: the event is reported first, the shared MediaPlayer held by
                    // JCMediaManager restarts, then the player widget switches its own UI to
                    // playing.
                    jcVideoPlayerStandard.onEvent(4);
                    JCMediaManager.instance().mediaPlayer.start();
                    jcVideoPlayerStandard.onStatePlaying();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // 2: playing state; pause playback
            if (jcVideoPlayerStandard!=null && jcVideoPlayerStandard.currentState == 2) {
                try {
                    jcVideoPlayerStandard.onEvent(3);
                    JCMediaManager.instance().mediaPlayer.pause();
                    jcVideoPlayerStandard.onStatePause();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // The activity handles back itself only when JCVideoPlayer.backPress() returns false; both
        // branches release every video first so playback stops before leaving.
        if (!JCVideoPlayer.backPress()) {
            if (finishOnBack) {
                JCVideoPlayer.releaseAllVideos();
                finish();
            } else {
                JCVideoPlayer.releaseAllVideos();
                Intent intent = new Intent(VideoViewActivity.this, CreationActivity1.class);
                // Starts CreationActivity1 with the task-clearing flags and the "activityback"
                // extra set to true, then finishes this screen after the transition animation.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("activityback", true);
                startActivity(intent);
                AnimationTranslate.nextAnimation(VideoViewActivity.this);
                finish();
            }

        }
    }

    @Override
    public void onClick(View view) {
        // All four buttons share the same file; three go to sharedata with a fixed target package
        // and message prefix, while the "more" button opens a chooser with no package.
        File share = new File(VideoPath);
        switch (view.getId()) {
            case R.id.lv_facebook:
                sharedata(share, "com.facebook.katana", "I Created This Amazing Video With Video Status Maker : ");
                break;
            case R.id.lv_instagram:
                sharedata(share, "com.instagram.android", "I Created This Amazing Video With Video Status Maker : ");
                break;
            case R.id.lv_more:
                // Below Android N a plain file URI is sent; from N on, handing a file URI to
                // another app throws FileUriExposedException, so a content URI is used instead.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    try {
                        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                        sharingIntent.setType("video/*");
                        sharingIntent.putExtra(Intent.EXTRA_TEXT, "I Created This Amazing Video With Video Status Maker : https://play.google.com/store/apps/details?id=com.brivinex.heart.music.video.status.maker");
                        sharingIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile((share)));
                        startActivity(Intent.createChooser(sharingIntent, "Share Video using"));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        // The authority must match a provider declared in the manifest and the
                        // file must lie under its configured paths, otherwise getUriForFile throws
                        // IllegalArgumentException.
                        Uri uriToVideo = FileProvider.getUriForFile(this, "com.brivinex.heart.music.video.status.maker.share", share);
                        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                        sharingIntent.putExtra(Intent.EXTRA_TEXT, "I Created This Amazing Video With Video Status Maker : https://play.google.com/store/apps/details?id=com.brivinex.heart.music.video.status.maker");
                        sharingIntent.setType("video/*");
                        // Grants the receiving app temporary read access to the content URI;
                        // without it the target cannot open the video.
                        sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        sharingIntent.putExtra(Intent.EXTRA_STREAM, uriToVideo);
                        VideoViewActivity.this.startActivity(Intent.createChooser(sharingIntent, "Share Video using"));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.lv_whatsapp:
                sharedata(share, "com.whatsapp", "I Created This Amazing Video With Video Status Maker : ");
                break;
        }
    }


    /**
     * Appends the store link to the given prefix and sends the video to exactly one app through
     * setPackage, so no chooser appears. When that app is absent, startActivity throws
     * ActivityNotFoundException and a toast is picked by substring of the package name; a package
     * matching none of the three substrings only logs the stack trace.
     */
    void sharedata(File share, String packagename, String message) {
        message = message + "https://play.google.com/store/apps/details?id=com.brivinex.heart.music.video.status.maker";
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            try {
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.putExtra(Intent.EXTRA_TEXT, message);
                sharingIntent.setType("video/*");
                sharingIntent.setPackage(packagename);
                sharingIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(share));
                startActivity(sharingIntent);

            } catch (ActivityNotFoundException e) {
                if (packagename.contains("whatsapp")) {
                    Toast.makeText(getApplicationContext(), "Whatsapp Not installed..", Toast.LENGTH_SHORT).show();
                } else if (packagename.contains("facebook")) {
                    Toast.makeText(getApplicationContext(), "Facebook Not installed..", Toast.LENGTH_SHORT).show();
                } else if (packagename.contains("instagram")) {
                    Toast.makeText(getApplicationContext(), "Instagram Not installed..", Toast.LENGTH_SHORT).show();
                }
                e.printStackTrace();
            }
        } else {
            try {
                // Same FileProvider authority as the chooser path, with the same read grant added
                // below.
                Uri uriToVideo = FileProvider.getUriForFile(this, "com.brivinex.heart.music.video.status.maker.share", share);
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.putExtra(Intent.EXTRA_TEXT, message);
                sharingIntent.setType("video/*");
                sharingIntent.setPackage(packagename);
                sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                sharingIntent.putExtra(Intent.EXTRA_STREAM, uriToVideo);
                startActivity(sharingIntent);
            } catch (ActivityNotFoundException e) {
                if (packagename.contains("whatsapp")) {
                    Toast.makeText(getApplicationContext(), "Whatsapp Not installed..", Toast.LENGTH_SHORT).show();
                } else if (packagename.contains("facebook")) {
                    Toast.makeText(getApplicationContext(), "Facebook Not installed..", Toast.LENGTH_SHORT).show();
                } else if (packagename.contains("instagram")) {
                    Toast.makeText(getApplicationContext(), "Instagram Not installed..", Toast.LENGTH_SHORT).show();
                }
                e.printStackTrace();
            }
        }
    }


    /**
     * Counts resends of the app-list request for this activity's lifetime; it is only ever
     * incremented, so once it reaches three, later failures show only the toast.
     */
    int retries = 0;

    /**
     * Runs only while the shared app list is empty. It first swaps in a fresh list and a fresh
     * UpdateModel, so readers see empty data until a reply arrives, then sends an uncached GET to
     * JsonURL plus "/Get_More_App".
     */
    public void callTaskList() {
        if (StartActivity.appsModels.size() == 0) {
            StartActivity.appsModels = new ArrayList<>();
            Application.updateModel = new UpdateModel();
            StringRequest stringRequest = new StringRequest(Request.Method.GET, StartActivity.JsonURL + "/Get_More_App",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Log.d("Volly", response.toString());
                            try {

                                // Expects an object holding a "data" array of entries with string
                                // fields name, url, logo, description and rating, plus an "update"
                                // object. A missing key throws JSONException, caught below;
                                // entries added before the failing one stay in the list.
                                JSONObject object = new JSONObject(response);
                                JSONArray jsonArray = object.getJSONArray("data");

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    StartActivity.appsModels.add(new AppsModel(jsonArray.getJSONObject(i).getString("name"), jsonArray.getJSONObject(i).getString("url"), jsonArray.getJSONObject(i).getString("logo"), jsonArray.getJSONObject(i).getString("description"), jsonArray.getJSONObject(i).getString("rating")));
                                }


                                // Read only after every app entry has parsed; if the array fails,
                                // updateModel keeps the empty values of its fresh instance.
                                JSONObject jsonObject = object.getJSONObject("update");

                                Application.updateModel.setMessage(jsonObject.getString("message"));
                                Application.updateModel.setStatus(jsonObject.getInt("status"));
                                Application.updateModel.setUrl(jsonObject.getString("url"));
                                Application.updateModel.setVersion_code(jsonObject.getInt("version_code"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Log.d("Volly", e + "");

                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            try {
                                // A request that got no answer is resent at most three times while
                                // the device reports being online. A server's error answer, or
                                // being offline, only shows a toast.
                                if (error.networkResponse == null && retries++ < 3 && StartActivity.isOnline(VideoViewActivity.this.getApplicationContext())) {
                                    callTaskList();
                                } else {
                                    Toast.makeText(getApplicationContext(), "Please check your internet connection ...", Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    // Sends no extra headers; the request uses Volley's defaults.
                    Map<String, String> params = new HashMap<String, String>();
                    return params;
                }

                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    // Volley only reads getParams for POST and PUT bodies, so this empty map has
                    // no effect on this GET.
                    Map<String, String> params = new HashMap<String, String>();
                    return params;
                }
            };
            // Disables Volley's response cache so each call reaches the server instead of
            // replaying an earlier reply.
            stringRequest.setShouldCache(false);
            // Adding request to request queue
            AppSingleton.getInstance(getApplicationContext()).addToRequestQueue(stringRequest, "Get_More_App");
        }
    }

    /**
     * Shows one row per entry in StartActivity.appsModels; getItemCount reads that shared list
     * directly, so the row count follows whatever the list holds when the RecyclerView asks.
     */
    public class CustomAdapter extends RecyclerView.Adapter<CustomAdapter.MyViewHolder> {

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adepter_exit_dialog, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            final AppsModel mCurrentItem = StartActivity.appsModels.get(position);
            holder.txtName.setText(StartActivity.appsModels.get(position).getAppname());
            // The logo field is treated as a path relative to JsonURL; a logo of "img/a.png" loads
            // from JsonURL + "/img/a.png".
            Glide.with(VideoViewActivity.this.getApplicationContext()).
                    load(StartActivity.JsonURL + "/" + StartActivity.appsModels.get(position).getLogo()).
                    into(holder.appicon);

            // position is captured when the row is bound, and the link is looked up in the shared
            // list at click time.
            holder.appicon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Any failure, such as no app able to view the link or a null link making
                    // Uri.parse throw, is only logged.
                    try {
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(StartActivity.appsModels.get(position).getApplink()));
                        startActivity(i);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            return StartActivity.appsModels.size();
        }

        /**
         * Finds the name and icon views once per inflated row so binding does not search the
         * layout again.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView txtName;
            ImageView appicon;

            public MyViewHolder(View itemView) {
                super(itemView);
                txtName = itemView.findViewById(R.id.tv_name);
                appicon = itemView.findViewById(R.id.iv_icon);
            }
        }
    }
}
