/*
 * Reads three ad settings as strings, each with a fallback used when the key was never written.
 */
package com.drarenix.adharloan.videostatus.hv1.Add_Utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.drarenix.adharloan.videostatus.hv1.AdvertizeComnPoint.AllAdsKeyPlace;

// Ad settings, kept in their own prefs file "AppPrefs".
public class AppPrefs {

    private final SharedPreferences preferences;

    public AppPrefs(Context context) {
        preferences = context.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE);
    }

    public String getAlterNetInter() {
        return preferences.getString("AlterNetInter", "No");
    }

    public String getInterstitialCounter() {
        // The key spelling InterstitialConumter must match wherever the value is written; the
        // default "3" is a string, so callers must parse it.
        return preferences.getString("InterstitialConumter", "3");
    }

    public String getBG_Intertitial_KEY() {
        // Falls back to AllAdsKeyPlace.FB_INTERSTITIAL; AllInterstitialAdPriority0 uses this value
        // as the Facebook placement id.
        return preferences.getString("BG_Intertitial_KEY", AllAdsKeyPlace.FB_INTERSTITIAL);
    }
}
