/*
 * Any broadcast delivered here triggers the check, since the intent's action and extras are never
 * read. Installed packages are sorted by firstInstallTime and the top one is looked up in the
 * download table of OurAppDatabaseAdapter. If that package has a row, its app id is parsed as an
 * integer and added to the point and tempPoint values in PrefMethods, and then the row is deleted.
 * Exceptions are caught and printed, so onReceive returns normally.
 */
package com.drarenix.adharloan.videostatus.hv1.Add_Utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * On each broadcast, credits points for the newest installed package when the database maps it to
 * an app id, then removes that mapping.
 */
public class SimpleRec extends BroadcastReceiver {
    /**
     * Replaced by a new adapter on every onReceive call, so no adapter state carries over between
     * broadcasts.
     */
    OurAppDatabaseAdapter databaseAdapter;
    @Override
    public void onReceive(Context context, Intent intent)
    {

        databaseAdapter=new OurAppDatabaseAdapter(context);

        PackageManager pm = context.getPackageManager();
        try {
            final List<PackageInfo> apps = pm
                    .getInstalledPackages(PackageManager.GET_META_DATA);
            // Newest install first
            Collections.sort(apps, new Comparator<PackageInfo>() {

                @Override
                public int compare(PackageInfo first, PackageInfo second) {
                    // Comparing second against first gives descending order, which puts the latest
                    // install at index 0.
                    return Long.toString(second.firstInstallTime).compareTo(Long.toString(first.firstInstallTime));
                }
            });

            // An empty download table skips the lookup, and an empty string from the lookup means
            // the package has no row. If the package list is empty, apps.get(0) throws and the
            // outer catch absorbs it.
            if (databaseAdapter.getDownloadMasterSize() != 0 && !databaseAdapter.getAppIdFromPackageName(apps.get(0).packageName).equals("")) {
                String appId = databaseAdapter.getAppIdFromPackageName(apps.get(0).packageName);
                boolean installed = appInstalledOrNot(apps.get(0).packageName,context);

                if (installed) {
                    // Both sums are computed before either pref is written, so a
                    // NumberFormatException in any parse leaves both prefs unchanged. Example:
                    // points "120" and app id "25" store "145".
                    final String point = String.valueOf(Integer.parseInt(PrefMethods.getPoints()) + Integer.parseInt(appId));
                    final String tempPoint = String.valueOf(Integer.parseInt(PrefMethods.getTempPoint()) + Integer.parseInt(appId));
                    PrefMethods.editor("point", point);
                    PrefMethods.editor("tempPoint", tempPoint);
                    // Credited once: a later broadcast for the same package finds no row.
                    databaseAdapter.deleteDownloadMaster(apps.get(0).packageName);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Returns true when getPackageInfo finds the package and false when it throws, for example for
     * a name that is not installed.
     */
    private boolean appInstalledOrNot(String packageName,Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

}
