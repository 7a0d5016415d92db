/*
 * Routes each interstitial request to AllInterstitialAdPriority0 with a boolean that flips on
 * every show, driven by the shared counter AllAdsKeyPlace.AdsCounter. Screen changes and back
 * presses hand their navigation to show as the after callback.
 */
package com.drarenix.adharloan.videostatus.hv1.AdvertizeComnPoint;

import android.app.Activity;
import android.content.Context;

// Takes turns between the two networks: even AdsCounter tries Facebook first, odd StartApp first.
public class AllInterstitialAd_Alternate {

    public static void LoadInterstitialAd(Context context, String status) {
        AllInterstitialAdPriority0.LoadInterstitialAd(context, status);
    }

    private void show(Runnable after) {
        // The post-increment reads the old value first, so a counter of 4 passes true and leaves
        // 5, and the next call passes false.
        AllInterstitialAdPriority0.show(AllAdsKeyPlace.AdsCounter++ % 2 == 0, after);
    }

    public void ShowAdsOnCreate(Context context) {
        show(null);
    }

    public void ChangeActivityWithAds(Activity activity, Class c, String status) {
        show(AllInterstitialAdPriority0.startClass(activity, c, status));
    }

    public void ChangeActivityWithoutAds(Activity activity, Class c, String status) {
        // Navigates at once; no ad is requested.
        AllInterstitialAdPriority0.startClass(activity, c, status).run();
    }

    public void BackPressWithAlternate(Activity activity) {
        show(AllInterstitialAdPriority0.finish(activity));
    }
}
