/*
 * Loads an Audience Network native ad and, once it arrives, inflates fb_nativelayout into a
 * LinearLayout supplied by the caller and binds the ad's text, icon, media and choices view to it.
 * fbNativeAds starts the load, which runs asynchronously. Its listener passes only the matching
 * loaded ad on to inflateFacebookAd, which builds the view and registers it. Load errors are
 * ignored, so the container stays as it was.
 */
package com.brivinex.heart.music.video.status.maker.Activity;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivinex.heart.music.video.status.maker.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

import java.util.ArrayList;
import java.util.List;

public class AdsManage {

    public static NativeBannerAd nativeBannerAd;

    private static LinearLayout adView;

    public static InterstitialAd mFbInterstitialAd;
    public static Activity act;

    public static void fbNativeAds(final Context context, final LinearLayout native_fb_container) {
        // Each call builds a new NativeAd and passes the facebook_app_id string resource as its
        // placement id.
        NativeAd nativeAd = new NativeAd(context, context.getResources().getString(R.string.facebook_app_id));
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignores callbacks for any ad other than the one this call created, so only this
                // request fills native_fb_container.
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                // Inflate Native Ad into Container
                inflateFacebookAd(nativeAd, context, native_fb_container);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native Ad Impression
            }

            @Override
            public void onMediaDownloaded(Ad ad) {

            }
        });

        // Returns before the ad arrives; onAdLoaded runs later and does the inflating.
        nativeAd.loadAd();

    }

    //native ad facebook
    private static void inflateFacebookAd(NativeAd nativeFbAd, Context context, LinearLayout native_fb_container) {
        // Drops any earlier view registration on this ad, because the ad is registered again at
        // the end of this method.
        nativeFbAd.unregisterView();

        // Add the Ad view into the ad container.
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflate the Ad view.
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.fb_nativelayout, native_fb_container, false);
        // The view is inflated with attachToRoot false and then added explicitly. The container is
        // not cleared first, so each loaded ad adds one more child view.
        native_fb_container.addView(adView);

        //  add ad choices
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdChoicesView adChoicesView = new AdChoicesView(context, nativeFbAd, true);
        adChoicesContainer.addView(adChoicesView, 0);

        // Set the Text.
        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        nativeAdTitle.setText(nativeFbAd.getAdvertiserName());
        nativeAdBody.setText(nativeFbAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeFbAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // an ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeFbAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeFbAd.getAdCallToAction());
        sponsoredLabel.setText(nativeFbAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the button react to clicks. adView is the registered root, and the
        // media and icon views are handed over for the SDK to fill.
        nativeFbAd.registerViewForInteraction(adView,nativeAdMedia,nativeAdIcon,clickableViews);
    }

}
