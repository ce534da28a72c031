/*
 * Runs the app's home screen. It fetches a promoted-app list and an update notice with one Volley
 * GET, fills a banner from that list, and may leave for an update screen or show an update dialog.
 * It also routes the create and album buttons through an interstitial ad before navigating. The
 * fetched list is kept in a static field and the update data in Application.updateModel, so a
 * later instance skips the request and replays the banner and update check from memory.
 * updateBoolean, set by the update check, stops the create and album buttons from navigating while
 * an update notice is pending.
 */
package com.brivinex.heart.music.video.status.maker.Activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;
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
import com.brivinex.heart.music.video.status.maker.Dialogs.UpdateDialog;
import com.brivinex.heart.music.video.status.maker.Extera.AnimationTranslate;
import com.brivinex.heart.music.video.status.maker.R;
import com.brivinex.heart.music.video.status.maker.objects.AppsModel;
import com.brivinex.heart.music.video.status.maker.objects.UpdateModel;
import com.brivinex.heart.music.video.status.maker.utils.AppSingleton;
import com.brivinex.heart.music.video.status.maker.utils.FacebookAds;
import com.brivinex.heart.music.video.status.maker.utils.FilesANDDirectory;
import com.brivinex.heart.music.video.status.maker.utils.LanguagePreferences;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles every button click in one switch in onClick. The create and album listeners are attached
 * only through init, which runs only when a connection is found.
 */
public class StartActivity extends Activity implements View.OnClickListener {

    ImageView mIv_Rateas, mIv_moreapp, mIv_share, mIv_createvideo, mIv_mycreation;
    /**
     * Static, so it outlives this activity; callTaskList fetches only while it is empty and
     * otherwise reuses what an earlier instance loaded.
     */
    public static ArrayList<AppsModel> appsModels = new ArrayList<>();
    public static Context context;
    /**
     * Overshoot makes animationPopUp grow slightly past full size before settling back.
     */
    public static Interpolator INTERPOLATOR = new OvershootInterpolator();
    LinearLayout netive_ads;
    public static int sLanguageSelectionID = 0;

    public static String selectedSongName = "";
    public static String sAudioFile;
    public static String sLyricsFile;
    ImageView privacy;
    /**
     * Set in onResume from the stored language preference; true means no language has been chosen
     * yet, so the create button leads to LanguageActivity first.
     */
    Boolean languageBoolean;
    /**
     * Base address for both the Get_More_App endpoint and each app logo, which is loaded from base
     * + "/" + logo.
     */
    public static String JsonURL = "https://status-api.example";

    /**
     * Returns true once any check finds a usable network. The active network reports
     * connected-or-connecting in the usual case. When there is no active network, the last branch
     * scans every network for a WIFI or MOBILE one that is both connected and available.
     */
    public static Boolean isOnline(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        Boolean result = false;

        // A network still connecting counts as online here, so later requests can still fail while
        // the link comes up.
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            result = true;
        } else if (networkInfo != null && networkInfo.isConnected() && connectivityManager.getActiveNetworkInfo().isAvailable()) {
            result = true;
        } else if (networkInfo != null && networkInfo.isConnected()) {

            try {
                HttpURLConnection urlc = (HttpURLConnection) (new URL("http://www.google.com")
                        .openConnection());
                urlc.setConnectTimeout(3000);
                urlc.connect();
                if (urlc.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    result = true;
                } else {
                    result = false;
                }
            } catch (MalformedURLException e1) {
                e1.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (connectivityManager != null) {
            NetworkInfo[] allNetworkInfo = connectivityManager.getAllNetworkInfo();
            for (NetworkInfo info : allNetworkInfo) {
                System.out.println("get network type :::" + info.getTypeName());
                if (info.getTypeName().equalsIgnoreCase("WIFI") || info.getTypeName().equalsIgnoreCase("MOBILE")) {
                    if (info.isConnected() && info.isAvailable()) {
                        result = true;
                        break;
                    }
                }
            }
        }

        return result;
    }

    /**
     * Gives a short press effect: the view snaps to 90% scale, then animates back to 100% in 40
     * ms. A null view is ignored.
     */
    public static void animationPopUp(View view) {
        if (view == null)
            return;

        float scale = 0.9F;
        final float scale2 = 1.0F;
        view.setScaleY(scale);
        view.setScaleX(scale);

        view.animate()
                .scaleY(scale2)
                .scaleX(scale2)
                .setDuration(40)
                .setInterpolator(INTERPOLATOR)
                .start();
    }

    /**
     * Builds the screen in a fixed order. The data request starts before the connection check, so
     * it is queued even when offline and then fails through its error listener. The create and
     * album buttons get listeners only when online. The store, share, rate and privacy buttons
     * always get them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        // The application context, not the activity, goes into the static field, so holding it
        // does not keep this screen alive.
        context = getApplicationContext();

        mIv_createvideo = findViewById(R.id.start);
        mIv_mycreation = findViewById(R.id.album);
        mIv_moreapp = findViewById(R.id.more);
        mIv_share = findViewById(R.id.share);
        mIv_Rateas = findViewById(R.id.rate);
        privacy = findViewById(R.id.privacy);
        callTaskList();

        if (isOnline(this)) {

            FilesANDDirectory.createDirectories();
            init();

        } else {
            Toast.makeText(getApplicationContext(),
                    "Please check your internet connection ...", Toast.LENGTH_SHORT).show();
        }

        // fullAdsCallBoolean is read by updateDialogShow to decide whether to show a full-screen
        // ad once no update notice blocks the screen.
        if (isOnline(getApplicationContext())) {
            if (getIntent().getBooleanExtra("adsboolean", false)) {
                fullAdsCallBoolean = true;
            }
        }

        mIv_moreapp.setOnClickListener(this);
        mIv_share.setOnClickListener(this);
        mIv_Rateas.setOnClickListener(this);
        privacy.setOnClickListener(this);
    }

    /**
     * Called again from onRequestPermissionsResult after a grant; setting the same listener twice
     * just replaces it.
     */
    public void init() {
        mIv_createvideo.setOnClickListener(this);
        mIv_mycreation.setOnClickListener(this);
    }

    /**
     * Fills the single banner on this screen with one of the first three fetched apps. It copies
     * up to three entries; a missing one makes get throw, and that entry is skipped, so the copy
     * can hold fewer than three.
     */
    public void pagerAdepterNotify() {

        ArrayList<AppsModel> appsModels = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            try {
                appsModels.add(StartActivity.appsModels.get(i));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // The random index is drawn from 0 to 2 whatever the copy's size. With only two apps and
        // an index of 2, get throws in the block below and the method returns with the banner left
        // unfilled.
        try {

            // Picks one of the first three apps to show in the banner
            final int position = new Random().nextInt(3);
            LinearLayout linearLayout = findViewById(R.id.lv_root);

            ImageView imageView = findViewById(R.id.app_logo);
            TextView textView_name = findViewById(R.id.tv_appname);
            TextView textView_description = findViewById(R.id.tv_discription);
            TextView textView_rating = findViewById(R.id.tv_rating);
            RelativeLayout relativeLayout = findViewById(R.id.rl_playstor);


            try {
                Glide.with(getApplicationContext()).load(JsonURL + "/" + appsModels.get(position).getLogo()).into(imageView);
                textView_name.setText(appsModels.get(position).getAppname());
                textView_description.setText(appsModels.get(position).getDescription());
                textView_rating.setText(appsModels.get(position).getRating());
            } catch (Exception ex) {
                ex.printStackTrace();
                return;
            }

            try {

                // The click reads the static list at the same index, which matches the copy
                // because the first three were copied in order.
                linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(StartActivity.appsModels.get(position).getApplink())));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });

            } catch (Exception ex) {
                try {
                    ex.printStackTrace();
                } catch (Exception ex1) {
                    ex1.printStackTrace();
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Opens ExitActivity instead of closing; super is not called, so this screen stays on the back
     * stack beneath it.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), ExitActivity.class));
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Re-reads the preference on every resume, so a language picked in LanguageActivity changes
     * the start route as soon as the user comes back.
     */
    @Override
    protected void onResume() {
        super.onResume();

        sLanguageSelectionID = LanguagePreferences.getPreference(this);
        if (sLanguageSelectionID == 0) {
            languageBoolean = true;
        } else {
            languageBoolean = false;
        }
    }

    /**
     * Request code shared by requestPermission and onRequestPermissionsResult; answers with any
     * other code are ignored.
     */
    private static final int PERMISSION_REQUEST_CODE = 110;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        if (requestCode == PERMISSION_REQUEST_CODE) {
            // Only the first result is checked, which matches the single permission asked for. On
            // a grant it repeats onCreate's online path; on a denial it asks again, and keeps
            // asking until the permission is granted.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                if (isOnline(this)) {
                    FilesANDDirectory.createDirectories();
                    init();
                } else {
                    Toast.makeText(getApplicationContext(),
                            "Please check your internet connection ...", Toast.LENGTH_SHORT).show();
                }

            } else {
                requestPermission();
            }
        }
    }

    InterstitialAd interstitialAd;

    /**
     * Create and album share one pattern. If the preloaded interstitial is ready, it is shown and
     * navigation waits for onAdClosed. Otherwise the next ad is preloaded and navigation happens
     * at once. Both paths skip navigation while updateBoolean is true.
     */
    @Override
    public void onClick(final View view) {

        switch (view.getId()) {


            case R.id.start:

                animationPopUp(view);

                // The interstitial is shared through the interstitialAd field, so each click
                // replaces the listener of the previous click.
                interstitialAd = FacebookAds.getpreloadFullAds(StartActivity.this);

                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int i) {

                    }

                    @Override
                    public void onAdClosed() {

                        // Starts loading the next ad as this one closes, so a later click has a
                        // chance of finding one ready.
                        FacebookAds.preloadFullScreenAds(StartActivity.this);
                        if (!updateBoolean) {

                            animationPopUp(view);

                            // Connectivity is checked again at close time because the ad may have
                            // been open for a while.
                            if (isOnline(StartActivity.this)) {
                                if (languageBoolean) {
                                    startActivity(new Intent(StartActivity.this, LanguageActivity.class));
                                    AnimationTranslate.nextAnimation(StartActivity.this);
                                } else {
                                    startActivity(new Intent(StartActivity.this, SelectSongsActivity.class));
                                    AnimationTranslate.nextAnimation(StartActivity.this);
                                }
                            } else {
                                Toast.makeText(getApplicationContext(), "Please check your internet connection ...", Toast.LENGTH_SHORT).show();
                            }
                        }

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
                    public void onAdLoaded() {
                        super.onAdLoaded();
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
                    if (interstitialAd != null && interstitialAd.isLoaded()) {
                        try {
                            interstitialAd.show();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else {
                        // No ad was ready, so a load is started for next time and the user is not
                        // kept waiting.
                        FacebookAds.preloadFullScreenAds(this);
                        if (!updateBoolean) {

                            if (isOnline(this)) {
                                if (languageBoolean) {
                                    startActivity(new Intent(this, LanguageActivity.class));
                                    AnimationTranslate.nextAnimation(this);
                                } else {
                                    startActivity(new Intent(this, SelectSongsActivity.class));
                                    AnimationTranslate.nextAnimation(this);
                                }
                            } else {
                                Toast.makeText(getApplicationContext(), "Please check your internet connection ...", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                break;

            // Same ad flow as the create button, but goes to CreationActivity1 without a
            // connectivity check.
            case R.id.album:

                animationPopUp(view);

                interstitialAd = FacebookAds.getpreloadFullAds(StartActivity.this);

                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int i) {

                    }

                    @Override
                    public void onAdClosed() {

                        FacebookAds.preloadFullScreenAds(StartActivity.this);
                        if (!updateBoolean) {
                            animationPopUp(view);
                            startActivity(new Intent(StartActivity.this, CreationActivity1.class));
                            AnimationTranslate.nextAnimation(StartActivity.this);
                        }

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
                    public void onAdLoaded() {
                        super.onAdLoaded();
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
                    if (interstitialAd != null && interstitialAd.isLoaded()) {
                        try {
                            interstitialAd.show();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else {
                        FacebookAds.preloadFullScreenAds(this);
                        if (!updateBoolean) {
                            startActivity(new Intent(this, CreationActivity1.class));
                            AnimationTranslate.nextAnimation(this);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                break;

            case R.id.more:
                Intent moreApps = new Intent(Intent.ACTION_VIEW);
                moreApps.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio"));
                startActivity(moreApps);
                break;

            case R.id.privacy:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://sample-studio.example/privacy-policy.html\n")));
                break;

            // Opens the store details page for this app, built from the running package name.
            case R.id.rate:
                String appName = getPackageName();
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appName)));
                break;

            // Sends a plain-text message with the store link for this package through a system
            // chooser, so the user picks the target app.
            case R.id.share:
                Intent shareApp = new Intent(Intent.ACTION_SEND);
                shareApp.setType("text/plain");
                shareApp.putExtra(Intent.EXTRA_SUBJECT, "EMI Calculator");
                String shareMessage = "\nLet me recommend you this application\n\n";
                shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=" + getPackageName() + "\n\n";
                shareApp.putExtra(Intent.EXTRA_TEXT, shareMessage);
                startActivity(Intent.createChooser(shareApp, "choose one"));
                break;

        }
    }

    /**
     * updateBoolean is true while an update screen or dialog holds the user. fullAdsCallBoolean
     * comes from the launching intent's "adsboolean" extra.
     */
    boolean updateBoolean = false, fullAdsCallBoolean = false;
    /**
     * Counts retries of the data request for this instance only; a new StartActivity starts again
     * from zero.
     */
    int retries = 0;

    /**
     * Loads the promoted apps and update notice. Each call either sends one request or replays
     * cached data, never both. A retry from the error listener calls back in here, and the list is
     * still empty then, so a fresh request is built.
     */
    public void callTaskList() {
        if (appsModels.size() == 0) {
            // A fresh list and update model are created before the request, so a retry also
            // discards any partial update data.
            appsModels = new ArrayList<>();
            Application.updateModel = new UpdateModel();

            StringRequest stringRequest = new StringRequest(Request.Method.GET, JsonURL + "/Get_More_App", new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Log.d("Volly", response.toString());
                    try {
                        // Parse order matters. The app list is read and shown before the update
                        // object. A response without "update" still fills the banner but runs no
                        // update check, and one without "data" does neither.
                        JSONObject jsonObject = new JSONObject(response);
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Each entry needs all five string keys; a single missing key throws
                            // JSONException and stops the whole parse, though entries already
                            // added stay in the list.
                            appsModels.add(new AppsModel(jsonArray.getJSONObject(i).getString("name"),
                                    jsonArray.getJSONObject(i).getString("url"),
                                    jsonArray.getJSONObject(i).getString("logo"),
                                    jsonArray.getJSONObject(i).getString("description"),
                                    jsonArray.getJSONObject(i).getString("rating")));
                        }

                        pagerAdepterNotify();

                        JSONObject jsonObject1 = jsonObject.getJSONObject("update");

                        Application.updateModel.setMessage(jsonObject1.getString("message"));
                        Application.updateModel.setStatus(jsonObject1.getInt("status"));
                        Application.updateModel.setUrl(jsonObject1.getString("url"));
                        Application.updateModel.setVersion_code(jsonObject1.getInt("version_code"));

                        // Runs the update decision only after every update field is set, since it
                        // reads status, version code, message and url.
                        updateDialogShow();

                    } catch (JSONException ex) {
                        ex.printStackTrace();
                        Log.d("Volly", "" + ex);

                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // Trace of the post-increment check: failures with retries at 0, 1 and 2 pass
                    // 0<3, 1<3 and 2<3 and retry. The next one sees 3<3 false and shows the toast
                    // instead.
                    try {
                        // Only a request that got no answer is sent again, at most three times; a
                        // server's error answer is final.
                        if (error.networkResponse == null && retries++ < 3 && isOnline(getApplicationContext())) {
                            callTaskList();
                        } else {
                            Toast.makeText(getApplicationContext(), "Please check your internet connection ...", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }
            }) {

                // Both overrides return empty maps, so the request carries no extra headers and no
                // form parameters.
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    HashMap<String, String> headers = new HashMap<>();
                    return headers;
                }

                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    HashMap<String, String> params = new HashMap<>();
                    return params;
                }
            };
            // Caching is off so each fetch reads the current list and update status from the
            // server.
            stringRequest.setShouldCache(false);
            // The request is queued through the app's shared AppSingleton queue under the tag
            // "Get_More_App".
            AppSingleton.getInstance(getApplicationContext()).addToRequestQueue(stringRequest, "Get_More_App");
        } else {
            // Cached path: the banner is refilled from the static list. The update check is
            // replayed only if a fetched model has a message and a nonzero status, so a model left
            // empty by a failed fetch is skipped.
            pagerAdepterNotify();
            try {
                if (Application.updateModel != null) {
                    if (Application.updateModel.getMessage() != null) {
                        if (Application.updateModel.getStatus() != 0) {
                            try {
                                updateDialogShow();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Chooses what the update status allows. Status 1 always leaves for Notification1Activity.
     * Statuses 2 and 3 act only when the server version_code is above 2. Any other status does
     * nothing, and updateBoolean keeps its value. Any exception, such as a null model, is printed
     * and leaves the screen as it is.
     */
    private void updateDialogShow() {
        try {
            if (Application.updateModel.getStatus() == 1) {
                updateBoolean = true;
                // The notice screen gets the message, the url and a getNotificationType flag:
                // false for status 1, true for status 2. Finishing this activity means the user
                // cannot come back to it with back.
                startActivity(new Intent(StartActivity.this, Notification1Activity.class).putExtra("description", Application.updateModel.getMessage()).putExtra("getNotificationType", false).putExtra("url", Application.updateModel.getUrl()));
                finish();
            } else if (Application.updateModel.getStatus() == 2) {
                // Compares the installed version code with the one sent by the server
                if (2 < Application.updateModel.getVersion_code()) {
                    updateBoolean = true;
                    startActivity(new Intent(StartActivity.this, Notification1Activity.class).putExtra("description", Application.updateModel.getMessage()).putExtra("getNotificationType", true).putExtra("url", Application.updateModel.getUrl()));
                    finish();
                } else {
                    updateBoolean = false;
                    if (fullAdsCallBoolean) {
                        FacebookAds.showFullscreenAds(this);
                    }
                }
            } else if (Application.updateModel.getStatus() == 3) {
                // Status 3 offers a dialog. For example, with version_code 3 the dialog logic
                // below runs, and with version_code 2 the else branch clears updateBoolean.
                if (2 < Application.updateModel.getVersion_code()) {
                    updateBoolean = true;
                    // Stores the user's choice under "update_dialog". "show" defaults to true and
                    // "version" to 0, so a first run always counts as a new version.
                    SharedPreferences prefs = getSharedPreferences("update_dialog", MODE_PRIVATE);
                    boolean doNoShow = prefs.getBoolean("show", true);
                    int version = prefs.getInt("version", 0);
                    // A version the user has not dismissed before always shows the dialog, even if
                    // "show" was set to false for an older one. For example, "don't show again" at
                    // version 5 hides the dialog while the server sends 5, but it returns once the
                    // server sends 6.
                    if (version != Application.updateModel.getVersion_code()) {
                        UpdateDialog updateDialog = new UpdateDialog(new UpdateDialog.DialogOnclick() {
                            @Override
                            public void OnDontShowAgain(Dialog dialog) {
                                updateBoolean = false;
                                if (fullAdsCallBoolean) {
                                    FacebookAds.showFullscreenAds(StartActivity.this);
                                }
                                dialog.dismiss();
                                SharedPreferences.Editor editor = getSharedPreferences("update_dialog", MODE_PRIVATE).edit();
                                editor.putBoolean("show", false);
                                // Saving the version with the flag ties "don't show again" to that
                                // one version.
                                editor.putInt("version", Application.updateModel.getVersion_code());
                                editor.apply();
                            }

                            @Override
                            public void OnCancle(Dialog dialog) {
                                updateBoolean = false;
                                if (fullAdsCallBoolean) {
                                    FacebookAds.showFullscreenAds(StartActivity.this);
                                }
                                dialog.dismiss();
                            }

                            @Override
                            public void OnUpdate(Dialog dialog) {
                                // updateBoolean stays true after choosing update, so the create
                                // and album buttons stay blocked when the user returns from the
                                // store.
                                updateBoolean = true;
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.brivinex.heart.music.video.status.maker")));
                                dialog.dismiss();
                            }
                        });
                        // Not cancelable, so back or an outside tap cannot close it; one of the
                        // three buttons must be pressed, and each one sets updateBoolean.
                        updateDialog.setCancelable(false);
                        Bundle bundle = new Bundle();
                        bundle.putString("message", Application.updateModel.getMessage());
                        updateDialog.setArguments(bundle);
                        updateDialog.show(getFragmentManager(), "");
                    } else if (doNoShow) {
                        UpdateDialog updateDialog = new UpdateDialog(new UpdateDialog.DialogOnclick() {
                            @Override
                            public void OnDontShowAgain(Dialog dialog) {
                                updateBoolean = false;
                                if (fullAdsCallBoolean) {
                                    FacebookAds.showFullscreenAds(StartActivity.this);
                                }
                                dialog.dismiss();
                                SharedPreferences.Editor editor = getSharedPreferences("update_dialog", MODE_PRIVATE).edit();
                                editor.putBoolean("show", false);
                                editor.putInt("version", Application.updateModel.getVersion_code());
                                editor.apply();
                            }

                            @Override
                            public void OnCancle(Dialog dialog) {
                                updateBoolean = false;
                                if (fullAdsCallBoolean) {
                                    FacebookAds.showFullscreenAds(StartActivity.this);
                                }
                                dialog.dismiss();
                            }

                            @Override
                            public void OnUpdate(Dialog dialog) {
                                updateBoolean = true;
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Application.updateModel.getUrl())));
                                dialog.dismiss();
                            }
                        });
                        updateDialog.setCancelable(false);
                        Bundle bundle = new Bundle();
                        bundle.putString("message", Application.updateModel.getMessage());
                        updateDialog.setArguments(bundle);
                        updateDialog.show(getFragmentManager(), "");
                    } else {
                        // The user opted out for this version, so the screen is unblocked at once
                        // and the optional full-screen ad may show.
                        updateBoolean = false;
                        if (fullAdsCallBoolean) {
                            FacebookAds.showFullscreenAds(this);
                        }
                    }
                } else {
                    updateBoolean = false;
                    if (fullAdsCallBoolean) {
                        FacebookAds.showFullscreenAds(this);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Asks for external-storage write access; the answer arrives in onRequestPermissionsResult
     * with code 110.
     */
    private void requestPermission() {

        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                PERMISSION_REQUEST_CODE);
    }


    /**
     * Pager adapter showing one promoted app per page with the same fields and click as the
     * banner. As an inner class it uses the activity's getApplicationContext and startActivity.
     */
    public class CustomPageAdapter extends PagerAdapter {

        private Context context;
        private LayoutInflater layoutInflater;

        ArrayList<AppsModel> appsModels;

        CustomPageAdapter(Context context, ArrayList<AppsModel> appsModels) {
            this.context = context;
            layoutInflater = (LayoutInflater) this.context.getSystemService(LAYOUT_INFLATER_SERVICE);
            this.appsModels = appsModels;
        }

        @Override
        public int getCount() {
            return appsModels.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the inflated view itself as the page key, so identity
            // comparison is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {

            View view = layoutInflater.inflate(R.layout.adepter_exit_activity, container, false);

            LinearLayout linearLayout = view.findViewById(R.id.lv_root);

            ImageView imageView = view.findViewById(R.id.app_logo);
            TextView textView_name = view.findViewById(R.id.tv_appname);
            TextView textView_description = view.findViewById(R.id.tv_discription);
            TextView textView_rating = view.findViewById(R.id.tv_rating);
            RelativeLayout relativeLayout = view.findViewById(R.id.rl_playstor);


            try {
                // A failure while binding one page is printed and the page is still added,
                // possibly with empty fields, so the pager keeps its count.
                Glide.with(getApplicationContext()).load(JsonURL + "/" + appsModels.get(position).getLogo()).into(imageView);
                textView_name.setText(appsModels.get(position).getAppname());
                textView_description.setText(appsModels.get(position).getDescription());
                textView_rating.setText(appsModels.get(position).getRating());
                try {
                    linearLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appsModels.get(position).getApplink())));
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // Added to the container before returning, as the pager expects; destroyItem below
            // removes the same view.
            container.addView(view);

            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

}
