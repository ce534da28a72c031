/*
 * Lazily builds one Volley request queue and hands the same instance to every caller.
 */
package com.brivinex.heart.music.video.status.maker.utils;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * One Volley request queue for the whole app.
 */
public class AppSingleton {
    private static AppSingleton mAppSingletonInstance;
    private RequestQueue mRequestQueue;

    private AppSingleton(Context context) {
        // The application context is stored rather than the caller's, so the queue holds no
        // activity.
        mRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    /**
     * synchronized keeps two threads from each building a queue on the first call.
     */
    public static synchronized AppSingleton getInstance(Context context) {
        if (mAppSingletonInstance == null) {
            mAppSingletonInstance = new AppSingleton(context);
        }
        return mAppSingletonInstance;
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        // The tag lets requests added under it be cancelled together through Volley.
        req.setTag(tag);
        mRequestQueue.add(req);
    }
}
