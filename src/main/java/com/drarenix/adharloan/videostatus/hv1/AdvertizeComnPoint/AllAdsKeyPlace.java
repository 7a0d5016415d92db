/*
 * Holds the ad network ids and static ad counters, and sends each interstitial request to one of
 * two implementations. Each routing method reads getAlterNetInter from a fresh AppPrefs. Exactly
 * "Yes" selects AllInterstitialAd_Alternate, which is created anew for each call except loading,
 * where a static method is used. Any other value selects the static methods of
 * AllInterstitialAdPriority0. Because the counters are static, all callers in the process share
 * and update the same values.
 */
package com.drarenix.adharloan.videostatus.hv1.AdvertizeComnPoint;

import android.app.Activity;
import android.content.Context;

import com.drarenix.adharloan.videostatus.hv1.Add_Utils.AppPrefs;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

public class AllAdsKeyPlace {

    public static String TestDeviceFB="";// device id for live ads testing

   public static String StartAppAds = "YOUR_STARTAPP_APP_ID";
    public static final String GG_App_ID = "YOUR_ADMOB_APP_ID";
    public static final String GG_Banner_RECTANGLE = "";


    public static final String FB_App_ID = "YOUR_FB_APP_ID";// Id for Banner. Native & Interstial
    public static final String FB_MEDIUM_RECTANGLE = "YOUR_FB_MEDIUM_RECTANGLE_ID ";
    public static final String FB_NATIVE_BANNER = "YOUR_FB_NATIVE_BANNER_ID ";
    public static final String FB_NATIVE = "YOUR_FB_NATIVE_ID";
    public static final String FB_BANNER  = "YOUR_FB_BANNER_ID";
    public static final String FB_INTERSTITIAL  = "YOUR_FB_INTERSTITIAL_ID";




    public static String Title;
    public static String Image;
    public static String Video;
    /**
     * Ends at the id query parameter, so callers must append a package name to get a store page.
     */
    public static String rate_url = "https://play.google.com/store/apps/details?id=";


    public  static int AdsCounter = 0;

    /**
     * InterstitialCallCount is only incremented, in ShowInterstitialAdsOnCreate1, and is never
     * reset in this class.
     */
    public  static int InterstitialCallCount=0,NativeAddLoaded=0;





    /**
     * Turns off the SDK's own splash and automatic interstitials, so StartApp ads appear only when
     * explicitly requested.
     */
    public  static void StartAppSDKInit(Context context)
    {
        StartAppSDK.init(context, StartAppAds, true);
        StartAppAd.disableSplash ();
        StartAppAd.disableAutoInterstitial ();
    }



    public  static void LoadInterstitialAds(final Context context) {

        AppPrefs appPrefs=new AppPrefs(context);

        // The comparison is case-sensitive, so "yes" or an empty value takes the
        // AllInterstitialAdPriority0 path.
        if (appPrefs.getAlterNetInter().equals("Yes")) {

            AllInterstitialAd_Alternate.LoadInterstitialAd(context, "Fail");

        }else
        {

            AllInterstitialAdPriority0.LoadInterstitialAd(context,"Fail");
        }

    }


    /**
     * Shows an interstitial on every call, with no counter check, unlike
     * ShowInterstitialAdsOnCreate1.
     */
    public static void ShowInterstitialAdsOnCreate(Context context) {

        AppPrefs appPrefs=new AppPrefs(context);

            if (appPrefs.getAlterNetInter().equals("Yes")) {

                AllInterstitialAd_Alternate allInterstitialAd_alternate = new AllInterstitialAd_Alternate();
                allInterstitialAd_alternate.ShowAdsOnCreate(context);
            } else {
                AllInterstitialAdPriority0.ShowAdsOnCreate(context);
            }

    }

    public static void ShowInterstitialAdsOnCreate1(Context context) {

        AppPrefs appPrefs=new AppPrefs(context);

        // Show only on every n-th call, n taken from the prefs
        InterstitialCallCount++;
        // Example with a pref value of "3": calls 1 and 2 show nothing, call 3 shows, then calls
        // 6, 9 and so on. The count rises before the check. A value of "0" throws
        // ArithmeticException from the modulo, a non-numeric value throws from the parse, and
        // neither is caught here.
        if (InterstitialCallCount % Integer.parseInt(appPrefs.getInterstitialCounter()) == 0) {

            if (appPrefs.getAlterNetInter().equals("Yes")) {

                AllInterstitialAd_Alternate allInterstitialAd_alternate = new AllInterstitialAd_Alternate();
                allInterstitialAd_alternate.ShowAdsOnCreate(context);
            } else {
                AllInterstitialAdPriority0.ShowAdsOnCreate(context);
            }
        }

    }



    /**
     * Passes the activity, target class and status unchanged to ChangeActivityWithAds of the
     * chosen implementation.
     */
    public static void ShowInterstitialAds(final Activity activitys, final Class c, String status) {

        AppPrefs appPrefs=new AppPrefs(activitys);
            if (appPrefs.getAlterNetInter().equals("Yes")) {
                AllInterstitialAd_Alternate allInterstitialAd_alternate2 = new AllInterstitialAd_Alternate();
                allInterstitialAd_alternate2.ChangeActivityWithAds(activitys,c,status);

            } else {
                AllInterstitialAdPriority0.ChangeActivityWithAds(activitys,c,status);

            }

    }

    /**
     * Same routing as ShowInterstitialAds, but it calls ChangeActivityWithoutAds instead.
     */
    public static void ChangeActivity(final Activity activitys, final Class c, String status) {
        AppPrefs appPrefs=new AppPrefs(activitys);
            if (appPrefs.getAlterNetInter().equals("Yes")) {
                AllInterstitialAd_Alternate allInterstitialAd_alternate2 = new AllInterstitialAd_Alternate();
                allInterstitialAd_alternate2.ChangeActivityWithoutAds(activitys, c, status);
            } else {

                AllInterstitialAdPriority0.ChangeActivityWithoutAds(activitys, c, status);
            }
    }

    /**
     * Same routing again for back presses, passing only the activity.
     */
    public static void BackPressWithAlternate(Activity activitys) {

        AppPrefs appPrefs=new AppPrefs(activitys);
            if (appPrefs.getAlterNetInter().equals("Yes")) {
                AllInterstitialAd_Alternate allInterstitialAd_alternate2 = new AllInterstitialAd_Alternate();
                allInterstitialAd_alternate2.BackPressWithAlternate(activitys);
            } else {

                AllInterstitialAdPriority0.BackPressWithAlternate(activitys);
            }
    }
}
