/*
 * Shared static helpers. A recursive scan collects video paths into VIDEO_FILES, a store launcher
 * falls back to a web URL, and a background task records a package with its amount through
 * OurAppDatabaseAdapter. The code here only appends to VIDEO_FILES and never clears it, so a
 * caller must clear it before rescanning or paths repeat.
 */
package com.drarenix.adharloan.videostatus.hv1.Add_Utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import com.drarenix.adharloan.videostatus.hv1.AdvertizeComnPoint.AllAdsKeyPlace;
import com.drarenix.adharloan.videostatus.hv1.ModelClass.InstalAppModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class CommonUtilities {

    /**
     * The global result list of listAllVideos, shared by every caller.
     */
    public static ArrayList<String> VIDEO_FILES = new ArrayList<>();
    public static String Edit_Folder_name = "Fullscreen Video";
    public static ArrayList<InstalAppModel> appModelArrayList = new ArrayList<>();

    // Adds the video files under dir, sub folders included, in name order.
    public static void listAllVideos(File dir) {
        // listFiles returns null when dir is not a readable directory; that branch then ends with
        // nothing added.
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        // File compares by path name, so entries are visited in alphabetical, case-sensitive
        // order, and each folder is scanned depth first where it falls in that order.
        Arrays.sort(files);
        for (File file : files) {
            // Lowercasing makes the extension test ignore case, e.g. CLIP.MP4 matches.
            String name = file.getName().toLowerCase();
            if (file.isDirectory()) {
                listAllVideos(file);
            } else if (name.endsWith(".mp4") || name.endsWith(".3gp") || name.endsWith(".mkv") || name.endsWith(".webm")) {
                VIDEO_FILES.add(file.getAbsolutePath());
            }
        }
    }

    public static void getApp(Activity activity, String packageName) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AllAdsKeyPlace.rate_url + packageName)));
        }
    }

    // Records amount as the app id of packageName, so SimpleRec can credit it once installed.
    public static class UpdateViews extends AsyncTask<Void, Void, Void> {
        String amount, packageName;
        Context context;

        public UpdateViews(String amount, String packageName, Activity activity) {
            this.amount = amount;
            this.packageName = packageName;
            // Keeps the application context rather than the activity, so a running task does not
            // hold on to a finished activity.
            this.context = activity.getApplicationContext();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Runs on a worker thread because the insert opens and writes the database; the amount
            // goes into the app_id column.
            new OurAppDatabaseAdapter(context).insertDownloadMaster(amount, packageName);
            return null;
        }
    }
}
