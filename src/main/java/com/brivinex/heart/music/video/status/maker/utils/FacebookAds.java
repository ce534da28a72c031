/*
 * Manages full-screen and native ads through static state. A Google interstitial kept in
 * mInterstitialAd is created and loaded on demand and shown only once loaded; otherwise a new load
 * begins. Facebook interstitial and native ads are created through AdsManage's shared fields and
 * methods.
 */
package com.brivinex.heart.music.video.status.maker.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;

import com.brivinex.heart.music.video.status.maker.Activity.AdsManage;
import com.brivinex.heart.music.video.status.maker.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Keeps one preloaded Google interstitial for the screens to show, and starts the Facebook
 * interstitial and native ads through AdsManage.
 */
public class FacebookAds {
    private static InterstitialAd mInterstitialAd;

    public static void loadInterstitialFB(Context context) {
        // Each call replaces the Facebook interstitial stored in AdsManage with a new one and
        // starts loading it.
        AdsManage.mFbInterstitialAd = new com.facebook.ads.InterstitialAd(context, context.getResources().getString(R.string.facebook_app_id));
        AdsManage.mFbInterstitialAd.loadAd();
    }

    public static InterstitialAd getpreloadFullAds(Activity activity) {
        return getpreloadFullAds1(activity);
    }

    // Never null: callers set their listener on the returned ad at once.
    public static InterstitialAd getpreloadFullAds1(Context context) {
        if (mInterstitialAd == null) {
            preload(context);
        }
        return mInterstitialAd;
    }

    public static void preloadFullScreenAds(Activity activity) {
        preload(activity);
    }

    /**
     * Every call replaces the stored ad and starts a new load, dropping any earlier ad even if it
     * had already loaded.
     */
    private static void preload(Context context) {
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(context.getResources().getString(R.string.full));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public static void showFullscreenAds(Activity activity) {
        // When the ad has not finished loading nothing is shown now; a fresh load starts for a
        // later call.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            preloadFullScreenAds(activity);
        }
    }

    public static void showGoogleNativeAds(Activity activity, LinearLayout container, boolean flag) {
        AdsManage.fbNativeAds(activity, container);
    }
}
