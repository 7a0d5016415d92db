/*
 * Starts a local server and Firebase data through TestSupport, resolves the package's launcher
 * activity, runs it under Robolectric and prints the home screen's points, name, number and the
 * rows of the recent-payment list. It asserts nothing; the printed output is its result.
 */
package com.drarenix.adharloan.videostatus.hv1;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The README's start command: the launcher activity under Robolectric, printing the home screen. */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        String base = TestSupport.startServer();
        // The Firebase tree sets app_url to a path on the local server, so requests made from that
        // key reach it.
        TestSupport.firebaseTree("{\"allkeys\":[{\"app_url\":\"" + base + "InstallEarn/app_list.php\"}]}");
        System.out.println("Server stand-in at " + base);
        Context app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Resolving by intent makes the test follow whatever activity the manifest marks as
        // launcher; if none matches, launcher is null and the next line throws.
        ResolveInfo launcher = app.getPackageManager().resolveActivity(main, 0);
        Class<? extends Activity> home = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(home).setup().get();
        // Idling the main looper runs posted work before the views are read.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Launched " + home.getSimpleName());
        System.out.println("Points: " + ((TextView) activity.findViewById(R.id.tvPoints)).getText());
        System.out.println("Name: " + ((TextView) activity.findViewById(R.id.txtUserName)).getText());
        System.out.println("Number: " + ((TextView) activity.findViewById(R.id.number)).getText());
        RecyclerView strip = activity.findViewById(R.id.rvRecentPayment);
        // The count covers every row, but the loop prints only attached child views, so fewer
        // lines than the count may appear.
        System.out.println("Paid users (" + strip.getAdapter().getItemCount() + "):");
        for (int i = 0; i < strip.getChildCount(); i++) {
            System.out.println("  " + TestSupport.texts(strip.getChildAt(i)));
        }
    }
}
