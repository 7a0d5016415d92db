/*
 * Robolectric tests of the install-and-earn flow: a list of offered apps fetched from a local
 * server whose URL comes from a Firebase tree JSON file, the Install Now click that records a
 * download-master row, and the package-added broadcast that credits that row's points. setUp
 * points the tree at InstallEarn/app_list.php, empties the static cached app list and seeds point
 * 100 and tempPoint 10, so every test starts from the same totals. install() adds a package to the
 * shadow package manager and broadcasts ACTION_PACKAGE_ADDED. openList() and rows() start the
 * offer screen and wait for its RecyclerView to fill.
 */
package com.drarenix.adharloan.videostatus.hv1;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.getField;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.drarenix.adharloan.videostatus.hv1.Activity.BlackDeshboardActivity;
import com.drarenix.adharloan.videostatus.hv1.Activity.BlackInstallAndEarnActivity;
import com.drarenix.adharloan.videostatus.hv1.Add_Utils.CommonUtilities;
import com.drarenix.adharloan.videostatus.hv1.Add_Utils.OurAppDatabaseAdapter;
import com.drarenix.adharloan.videostatus.hv1.Add_Utils.PrefMethods;
import com.drarenix.adharloan.videostatus.hv1.ModelClass.InstalAppModel;
import com.android.volley.NetworkDispatcher;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InstallEarnTest {
    private Application app;
    /**
     * Each install() adds 1000 ms before using the value, so every new package gets a later
     * firstInstallTime than the one before; the first gets start + 1000.
     */
    private long installTime = System.currentTimeMillis();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        appUrl("InstallEarn/app_list.php");
        // The cached list is static and outlives a test, so it is reset here; tests that need a
        // stale list fill it after setUp.
        CommonUtilities.appModelArrayList = new ArrayList<>();
        PrefMethods.editor("point", "100");
        PrefMethods.editor("tempPoint", "10");
    }

    private static void appUrl(String path) throws Exception {
        // Builds a tree with one allkeys entry whose app_url is the server's base URL plus path;
        // startServer also sets the api.base.url property.
        TestSupport.firebaseTree("{\"allkeys\":[{\"app_url\":\"" + TestSupport.startServer() + path + "\"}]}");
    }

    private void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.firstInstallTime = installTime += 1000;
        shadowOf(app.getPackageManager()).installPackage(info);
        // The install receiver reacts to this broadcast; waitFor(() -> true) then idles the main
        // looper once, so the receiver has run before the caller checks points.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + pkg)));
        TestSupport.waitFor(() -> true);
    }

    private Activity openList(int rows) {
        Activity screen = Robolectric.buildActivity(BlackInstallAndEarnActivity.class).setup().get();
        // Waits until exactly rows children are laid out; with 0 this holds at once while the list
        // stays empty.
        TestSupport.waitFor(() -> rows(screen).getChildCount() == rows);
        return screen;
    }

    private static RecyclerView rows(Activity screen) {
        return screen.findViewById(R.id.recyclarView);
    }

    private static void assertPoints(String point, String temp) {
        assertEquals(point, PrefMethods.getPoints());
        assertEquals(temp, PrefMethods.getTempPoint());
    }

    // New Offers -> 3 apps -> Install Now -> store + DB row -> install credits -> home shows total.
    @Test
    public void installAndEarnCreditsPoints() {
        var home = Robolectric.buildActivity(BlackDeshboardActivity.class).setup();
        home.get().findViewById(R.id.ll_NewOffers).performClick();
        Intent next = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(BlackInstallAndEarnActivity.class.getName(), next.getComponent().getClassName());
        home.pause().stop();
        Activity screen = Robolectric.buildActivity(BlackInstallAndEarnActivity.class, next).setup().get();
        RecyclerView list = rows(screen);
        TestSupport.waitFor(() -> list.getChildCount() == 3);
        assertEquals("Quiz Master | Answer quick quizzes and learn something new. | Install & Open app to get 50 pt | Install Now"
                + " | Easy Notes | Write and keep simple notes. | Install & Open app to get 30 pt | Install Now"
                + " | Weather Now | Today's weather at a glance. | Install & Open app to get 70 pt | Install Now", TestSupport.texts(list));

        list.getChildAt(0).findViewById(R.id.LLInstal).performClick();
        Intent store = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.quiz", store.getDataString());
        OurAppDatabaseAdapter db = new OurAppDatabaseAdapter(app);
        // Install Now stores a download-master row linking com.example.quiz to 50, the value
        // credited later; the wait lasts until that row can be read.
        TestSupport.waitFor(() -> db.getAppIdFromPackageName("com.example.quiz").equals("50"));

        install("com.example.quiz");
        // Quiz was worth 50: point 100 + 50 = 150 and tempPoint 10 + 50 = 60, so both rise by the
        // same amount.
        assertPoints("150", "60");
        home.restart().start().resume();
        assertEquals("150", TestSupport.texts(home.get().findViewById(R.id.tvPoints)));
    }

    // SimpleRec credits only the newest installed package, only one in the download master, and once.
    @Test
    public void simpleRecCreditsOnlyOfferedPackages() {
        install("com.example.quiz");
        assertPoints("100", "10");
        // Inserts by hand the kind of row an Install Now click stores: 30 for notes.
        new OurAppDatabaseAdapter(app).insertDownloadMaster("30", "com.example.notes");
        install("com.example.other");
        assertPoints("100", "10");
        install("com.example.notes");
        // Notes is the newest package and is offered: 100 + 30 = 130 and 10 + 30 = 40.
        assertPoints("130", "40");
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.notes")));
        TestSupport.waitFor(() -> true);
        assertPoints("130", "40");
    }

    // The server's list replaces a stale cached one of the same size; resumes share one request
    // queue, and closing the screen stops its threads.
    @Test
    public void freshListAndOneQueue() {
        // Three cached entries, the same count as the server's three apps, so only the texts show
        // whether the fresh list replaced them.
        for (String name : new String[]{"Old 1", "Old 2", "Old 3"}) {
            InstalAppModel old = new InstalAppModel();
            old.setApp_Name(name);
            CommonUtilities.appModelArrayList.add(old);
        }
        var screen = Robolectric.buildActivity(BlackInstallAndEarnActivity.class).setup();
        TestSupport.waitFor(() -> TestSupport.texts(rows(screen.get())).startsWith("Quiz Master"));
        long threads = dispatchers();
        Object first = getField(screen.get(), "jsonObjRequest");
        screen.pause().resume();
        // A resume builds a new request object; waiting for one different from the first proves
        // the second fetch began, and the thread count must not grow.
        TestSupport.waitFor(() -> getField(screen.get(), "jsonObjRequest") != first);
        assertEquals(threads, dispatchers());
        screen.pause().stop().destroy();
        TestSupport.waitFor(() -> dispatchers() < threads);
    }

    private static long dispatchers() {
        // Counts live threads that are Volley NetworkDispatchers, which is how the test sees how
        // many request queues are running.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
    }

    // An installed app shows Open Now and its row launches it.
    @Test
    public void openNowLaunchesInstalledApp() {
        install("com.example.notes");
        ComponentName main = new ComponentName("com.example.notes", "com.example.notes.Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        // Registers a launcher activity for notes so its launch intent resolves; row 1 then shows
        // Open Now instead of Install Now.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
        Activity screen = openList(3);
        RecyclerView list = rows(screen);
        assertTrue(TestSupport.texts(list.getChildAt(0)).endsWith("Install Now"));
        assertTrue(TestSupport.texts(list.getChildAt(1)).endsWith("Open Now"));
        list.getChildAt(1).performClick();
        assertEquals(main, shadowOf(screen).getNextStartedActivity().getComponent());
        // Opening an installed app stores no download-master row, so nothing can be credited for
        // it later.
        assertEquals(0, new OurAppDatabaseAdapter(app).getDownloadMasterSize());
    }

    // A reply without AllAppData keeps the cached list; no usable app_url makes no request.
    @Test
    public void badReplyOrNoUrlKeepsList() throws Exception {
        InstalAppModel cached = new InstalAppModel();
        cached.setApp_Name("Cached");
        CommonUtilities.appModelArrayList.add(cached);
        // This path's reply has no AllAppData, so the single cached entry must stay.
        appUrl("FullScreenVideoStatus/get_cat_vid.php?key=no");
        Activity screen = openList(1);
        // responseAppData being set means the reply has come back, so the list checked below is
        // the one left after it.
        TestSupport.waitFor(() -> getField(screen, "responseAppData") != null);
        assertEquals(1, rows(screen).getAdapter().getItemCount());
        assertTrue(TestSupport.texts(rows(screen)).startsWith("Cached"));

        CommonUtilities.appModelArrayList = new ArrayList<>();
        // Three trees with no usable app_url: no allkeys, an entry without app_url, and an app_url
        // that is a number; each must leave the screen with no request and no adapter.
        for (String tree : new String[]{"{}", "{\"allkeys\":[{}]}", "{\"allkeys\":[{\"app_url\":5}]}"}) {
            TestSupport.firebaseTree(tree);
            Activity empty = openList(0);
            assertNull(getField(empty, "jsonObjRequest"));
            assertNull(rows(empty).getAdapter());
        }
    }
}
