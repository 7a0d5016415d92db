/*
 * An Application class that exposes itself through a static getInstance and holds the shared
 * language list. onCreate first sets the instance, then points PrefMethods at UserData. It then
 * starts the StartApp SDK and registers SimpleRec for package installs.
 */
package com.drarenix.adharloan.videostatus.hv1.Add_Utils;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;

import com.drarenix.adharloan.videostatus.hv1.AdvertizeComnPoint.AllAdsKeyPlace;
import com.drarenix.adharloan.videostatus.hv1.VideoStatusData.model.getLanguage.LangItem;

import java.util.ArrayList;

public class MainAppController extends Application {

    private static MainAppController instance;
    private final ArrayList<LangItem> languages = new ArrayList<>();

    public static MainAppController getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before PrefMethods.sharedPreferences, which calls getInstance; getInstance
        // returns null until this line runs.
        instance = this;
        PrefMethods.sharedPreferences("UserData");
        AllAdsKeyPlace.StartAppSDKInit(this);
        // PACKAGE_ADDED reaches only receivers registered at run time since Android 8.
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addDataScheme("package");
        // Registered on the application context, so the receiver stays active for as long as the
        // process runs.
        registerReceiver(new SimpleRec(), filter);
    }

    public ArrayList<LangItem> getLanguages() {
        // Returns the live list, not a copy; the splash screen clears and refills it in place.
        return languages;
    }
}
