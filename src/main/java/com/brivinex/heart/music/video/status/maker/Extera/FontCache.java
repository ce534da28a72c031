/*
 * Keeps loaded typefaces in a static map keyed by file name, so "a.ttf" is read from fonts/a.ttf
 * only on its first request.
 */
package com.brivinex.heart.music.video.status.maker.Extera;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

/**
 * Each font is read once from assets/fonts and kept.
 */
public class FontCache {
    private static HashMap<String, Typeface> fontCache = new HashMap<>();

    public static Typeface getTypeface(String name, Context context) {
        Typeface typeface = fontCache.get(name);
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + name);
            } catch (Exception e) {
                // A failed load returns null and nothing is stored, so the next call for that name
                // tries again.
                e.printStackTrace();
                return null;
            }
            fontCache.put(name, typeface);
        }
        return typeface;
    }
}
