/*
 * Process-wide setup and shared static state. On start it saves the application context,
 * initializes Firebase, preloads a Facebook interstitial, subscribes to a messaging topic and
 * initializes Google Mobile Ads.
 */
package com.brivinex.heart.music.video.status.maker;

import android.content.Context;

import com.brivinex.heart.music.video.status.maker.objects.UpdateModel;
import com.brivinex.heart.music.video.status.maker.utils.FacebookAds;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;

public class Application extends android.app.Application {
    /**
     * Starts as a new instance, so code that reads it before anything replaces it gets that
     * default object rather than null.
     */
    public static UpdateModel updateModel = new UpdateModel();
    public static int adsCount_PreviewScreen = 1;
    public static boolean ViewpagerTransitionBoolean = true;
    public static boolean sisBackgroundServices = false;
    public static Context sMyApp_context;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the SDK calls below, so the static context is already available to any code
        // they reach.
        sMyApp_context = this;

        FirebaseApp.initializeApp(this);

        FacebookAds.loadInterstitialFB(this);


        FirebaseMessaging.getInstance().subscribeToTopic("LyricalVideoStatusNews");
        MobileAds.initialize(this, getResources().getString(R.string.appid));
    }
}
