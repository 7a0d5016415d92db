/*
 * Static helpers built on one shared SharedPreferences reference, plus small UI utilities.
 * sharedPreferences(name) must run before any getter or editor, because each reads the static
 * field it sets; the last call wins, and every screen shown passes UserData. Every value is stored
 * as a string, so callers parse numeric ones such as point.
 */
package com.drarenix.adharloan.videostatus.hv1.Add_Utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.ScaleAnimation;

import androidx.appcompat.widget.Toolbar;

import com.drarenix.adharloan.videostatus.hv1.AdvertizeComnPoint.ConnectionDetector;
import com.drarenix.adharloan.videostatus.hv1.R;

public class PrefMethods {

    /**
     * Null until sharedPreferences is first called; any getter or editor used before that throws
     * NullPointerException.
     */
    private static SharedPreferences preferences;

    public static SharedPreferences sharedPreferences(String name) {
        // Uses the application instance, so MainAppController.onCreate must have set it first.
        preferences = MainAppController.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE);
        return preferences;
    }

    public static String getPoints() {
        return preferences.getString("point", "0");
    }

    public static String getTempPoint() {
        return preferences.getString("tempPoint", "0");
    }

    public static void editor(String key, String value) {
        // commit writes to disk before returning, unlike apply, and blocks the calling thread
        // while it does.
        preferences.edit().putString(key, value).commit();
    }

    public static String getName() {
        return preferences.getString("name", "");
    }

    public static String getNumber() {
        return preferences.getString("number", "");
    }

    public static String getPhoto() {
        // The only getter whose default is null, so callers must check for null.
        return preferences.getString("photo", null);
    }

    public static boolean isNetworkConnected(Context context) {
        return new ConnectionDetector(context).isConnectingToInternet();
    }

    public static void musicPlayer(int rawId) {
        try {
            // create returns null when the resource cannot be prepared, and the next check covers
            // that case.
            MediaPlayer player = MediaPlayer.create(MainAppController.getInstance(), rawId);
            if (player == null) {
                return;
            }
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Releasing on completion frees the player; the caller gets no handle to stop
                    // it early.
                    mp.release();
                }
            });
            player.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void bounceClick(View view) {
        // Scales from 80% to full size around the view's centre; over 300 ms the bounce
        // interpolator makes it settle with small rebounds.
        ScaleAnimation animation = new ScaleAnimation(0.8f, 1f, 0.8f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(300);
        animation.setInterpolator(new BounceInterpolator());
        view.startAnimation(animation);
    }

    public static void toolbar(final Activity activity, String title, boolean back) {
        // The activity layout needs a Toolbar with id toolbar; without one, findViewById returns
        // null and setTitle throws.
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        toolbar.setTitle(title);
        if (back) {
            toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Goes through onBackPressed, so any back handling the activity overrides also
                    // runs.
                    activity.onBackPressed();
                }
            });
        }
    }
}
