/*
 * Loads Facebook native or native banner ads and puts the rendered view into the given container.
 * The three public methods differ only in ad class, placement key, fallback image and render
 * height, and all go through load, which sets the listener before calling loadAd. A fallback image
 * is shown at once and hidden only after a successful load.
 */
package com.drarenix.adharloan.videostatus.hv1.AdvertizeComnPoint;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;

// Facebook native ads rendered into a container; the fallback image shows until an ad is there.
public class CommonAds {

    public void NativeBannerAdd120(Activity activity, ViewGroup container) {
        load(activity, new NativeBannerAd(activity, AllAdsKeyPlace.FB_NATIVE_BANNER), container, null, NativeBannerAdView.Type.HEIGHT_120);
    }

    public void NativeAdd(Activity activity, FrameLayout container, ImageView fallback) {
        load(activity, new NativeAd(activity, AllAdsKeyPlace.FB_NATIVE), container, fallback, null);
    }

    public void ShowDialogNativeAdd(Activity activity, FrameLayout container, ImageView fallback) {
        load(activity, new NativeBannerAd(activity, AllAdsKeyPlace.FB_NATIVE_BANNER), container, fallback, NativeBannerAdView.Type.HEIGHT_100);
    }

    // A null bannerType means a full native ad.
    private void load(final Activity activity, final NativeAdBase ad, final ViewGroup container,
                      final ImageView fallback, final NativeBannerAdView.Type bannerType) {
        // NativeBannerAdd120 passes no fallback, so both visibility changes are skipped for it.
        if (fallback != null) {
            fallback.setVisibility(View.VISIBLE);
        }
        ad.setAdListener(new NativeAdListener() {
            @Override
            public void onAdLoaded(Ad loaded) {
                // A null bannerType only ever comes with a NativeAd from NativeAdd, so that cast
                // holds; full ads always render at HEIGHT_300, banners at the height passed in
                // (120 or 100).
                View view = bannerType == null
                        ? NativeAdView.render(activity, (NativeAd) ad, NativeAdView.Type.HEIGHT_300)
                        : NativeBannerAdView.render(activity, (NativeBannerAd) ad, bannerType);
                // Clearing first makes a repeated load into the same container replace the old ad
                // instead of stacking a second one.
                container.removeAllViews();
                container.addView(view);
                if (fallback != null) {
                    fallback.setVisibility(View.GONE);
                }
            }

            @Override
            public void onMediaDownloaded(Ad loaded) {
            }

            // Errors are ignored, so after a failed load the container keeps what it had and the
            // fallback image stays visible.
            @Override
            public void onError(Ad loaded, AdError adError) {
            }

            @Override
            public void onAdClicked(Ad loaded) {
            }

            @Override
            public void onLoggingImpression(Ad loaded) {
            }
        });
        ad.loadAd();
    }
}
