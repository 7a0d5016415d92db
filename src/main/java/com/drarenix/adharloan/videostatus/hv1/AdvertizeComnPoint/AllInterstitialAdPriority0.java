/*
 * A static ad gateway. LoadInterstitialAd creates one ad for each network and starts loading both,
 * replacing any earlier pair. Each public entry point wraps its follow-up (open a screen, finish,
 * or nothing) in a Runnable that runs when the shown ad closes. show relies on the short-circuit
 * of ||, so at most one ad appears per call. Without a prior load nothing can show, and the
 * follow-up runs at once.
 */
package com.drarenix.adharloan.videostatus.hv1.AdvertizeComnPoint;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.drarenix.adharloan.videostatus.hv1.Add_Utils.AppPrefs;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

/**
 * One Facebook and one StartApp interstitial, shared by both handlers. Shows Facebook first and
 * StartApp second; with no ad loaded the follow-up step runs at once.
 */
public class AllInterstitialAdPriority0 {

    static InterstitialAd fbInterstitial;
    static StartAppAd startAppAd;
    // Runs when the shown Facebook ad is closed.
    static Runnable afterFb;

    public static void LoadInterstitialAd(Context context, String status) {
        // The placement id comes from AppPrefs, which falls back to the built-in key.
        fbInterstitial = new InterstitialAd(context, new AppPrefs(context).getBG_Intertitial_KEY());
        fbInterstitial.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Reads afterFb at dismiss time, so it runs the action the latest showFb stored.
                run(afterFb);
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        fbInterstitial.loadAd();
        // Each load replaces the earlier StartApp object, so an ad readied on the old one can no
        // longer be shown.
        startAppAd = new StartAppAd(context);
        startAppAd.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
            }

            @Override
            public void onFailedToReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
            }
        });
    }

    /**
     * Returns the result of show(), so a loaded ad that fails to display lets show try StartApp
     * next.
     */
    static boolean showFb(Runnable after) {
        if (fbInterstitial != null && fbInterstitial.isAdLoaded()) {
            // Kept in a static field because the Facebook listener is made once per load while the
            // action changes per show; it is set before show so the dismiss callback sees it.
            afterFb = after;
            return fbInterstitial.show();
        }
        return false;
    }

    static boolean showStartApp(final Runnable after) {
        if (startAppAd != null && startAppAd.isReady()) {
            startAppAd.showAd(new AdDisplayListener() {
                @Override
                public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                    run(after);
                }

                @Override
                public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                }

                @Override
                public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {
                }

                @Override
                public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                    // Runs the action even when a ready ad is not displayed, so the flow never
                    // stalls waiting for adHidden.
                    run(after);
                }
            });
            // Returns true as soon as the ad is requested; from then on only the display listener
            // runs the action.
            return true;
        }
        return false;
    }

    // Shows an ad and runs after when it closes, or runs after at once when none is shown.
    static void show(boolean fbFirst, Runnable after) {
        // Example with fbFirst true: Facebook not loaded and StartApp ready, so showFb returns
        // false, showStartApp shows and returns true, and after waits for adHidden.
        boolean shown = fbFirst ? showFb(after) || showStartApp(after) : showStartApp(after) || showFb(after);
        if (!shown) {
            run(after);
        }
    }

    static void run(Runnable after) {
        // A null check so ShowAdsOnCreate can pass no action.
        if (after != null) {
            after.run();
        }
    }

    static Runnable startClass(final Activity activity, final Class c, final String status) {
        return new Runnable() {
            @Override
            public void run() {
                activity.startActivity(new Intent(activity, c));
                // Status "true" also finishes the calling activity after starting c, taking it off
                // the back stack; any other value keeps it open.
                if ("true".equals(status)) {
                    activity.finish();
                }
            }
        };
    }

    static Runnable finish(final Activity activity) {
        return new Runnable() {
            @Override
            public void run() {
                activity.finish();
            }
        };
    }

    public static void ShowAdsOnCreate(Context context) {
        // Passes a null action, so nothing follows the ad.
        show(true, null);
    }

    public static void ChangeActivityWithAds(Activity activity, Class c, String status) {
        show(true, startClass(activity, c, status));
    }

    public static void ChangeActivityWithoutAds(Activity activity, Class c, String status) {
        // Runs the same navigation immediately and uses neither ad.
        startClass(activity, c, status).run();
    }

    public static void BackPressWithAlternate(Activity activity) {
        // Finishes the activity after the ad closes, or at once when no ad is ready.
        show(true, finish(activity));
    }
}
