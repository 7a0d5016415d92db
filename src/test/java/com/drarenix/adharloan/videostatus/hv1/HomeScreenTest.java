/*
 * Robolectric tests for BlackDeshboardActivity that start a local server, seed Firebase data and a
 * stored name and number, then check the home screen. Media players created by the app are
 * collected in players so tests can count sounds, and each one reports a 100 ms file. The tests
 * cover tiles opening their screens, offline taps showing only a toast, destroy ending the strip's
 * scroll, and resume re-reading stored values.
 */
package com.drarenix.adharloan.videostatus.hv1;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarenix.adharloan.videostatus.hv1.Activity.*;
import com.drarenix.adharloan.videostatus.hv1.Add_Utils.PrefMethods;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    /**
     * IDS and SCREENS are parallel: the tile at index i must open the activity at index i, so both
     * keep the same order and length.
     */
    static final int[] IDS = {R.id.latestVideo, R.id.llVideoStatus, R.id.llGetCoin, R.id.llLuckySpinner,
            R.id.llDailyCheck, R.id.ll_ScratchCard, R.id.ll_SlotMachine, R.id.ll_Invite, R.id.ll_NewOffers,
            R.id.ll_MyProfile, R.id.btnSave};
    static final Class<?>[] SCREENS = {BlackLatestVideoActivity.class, BlackVideoSplashActivity.class,
            BlackPaymentReedemActivity.class, BlackSpinWheelActivity.class, BlackDailyCheckInActivity.class,
            BlackScratchCardActivity.class, BlackSlotMachineActivity.class, BlackShareAppCoinActivity.class,
            BlackInstallAndEarnActivity.class, BlackProfileActivity.class, BlackDownloadActivity.class};
    final List<MediaPlayer> players = new ArrayList<>();
    ActivityController<BlackDeshboardActivity> home;

    @Before
    public void setUp() throws Exception {
        String base = TestSupport.startServer();
        TestSupport.firebaseTree("{\"allkeys\":[{\"app_url\":\"" + base + "InstallEarn/app_list.php\"}]}");
        // MediaInfo(100, 0) gives every data source a duration of 100 and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // Records each player the app creates; the click test clears the list before each tile.
        ShadowMediaPlayer.setCreateListener((p, s) -> players.add(p));
        PrefMethods.sharedPreferences("UserData");
        PrefMethods.editor("name", "Asha");
        PrefMethods.editor("number", "9876543210");
        home = Robolectric.buildActivity(BlackDeshboardActivity.class).setup();
        // the strip scrolls itself for ever; frozen so that other screens' animation frames can end
        ((RecyclerView) home.get().findViewById(R.id.rvRecentPayment)).suppressLayout(true);
        shadowOf(Looper.getMainLooper()).idle();
    }

    String text(int id) {
        return ((TextView) home.get().findViewById(id)).getText().toString();
    }

    // Home shows a new user's points, name, number and the strip; each tile sounds, bounces and opens its screen.
    @Test
    public void homeShowsUserAndOpensEveryScreen() {
        // No point has been stored in setUp, and the screen shows 0.
        assertEquals("0", text(R.id.tvPoints));
        assertEquals("Asha", text(R.id.txtUserName));
        assertEquals("9876543210", text(R.id.number));
        // The strip is expected to hold six rows.
        assertEquals(6, ((RecyclerView) home.get().findViewById(R.id.rvRecentPayment)).getAdapter().getItemCount());
        Intent[] next = new Intent[IDS.length];
        for (int i = 0; i < IDS.length; i++) {
            View tile = home.get().findViewById(IDS[i]);
            players.clear();
            tile.performClick();
            // Exactly one player per click, and it must already be playing.
            assertEquals(1, players.size());
            assertTrue(players.get(0).isPlaying());
            assertTrue(tile.getAnimation() instanceof ScaleAnimation);
            // getNextStartedActivity removes the intent it returns, so each check sees only the
            // current click's intent.
            next[i] = shadowOf(home.get()).getNextStartedActivity();
            assertEquals(SCREENS[i].getName(), next[i].getComponent().getClassName());
        }
        // Home is stopped first; then each target screen is built from its recorded intent and the
        // looper is idled so its startup work runs.
        home.pause().stop();
        for (int i = 0; i < IDS.length; i++) {
            Robolectric.buildActivity(SCREENS[i].asSubclass(android.app.Activity.class), next[i]).setup();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    // Offline, every tile only shows the toast: no sound, no screen.
    @Test
    public void offlineTilesOnlyToast() {
        ConnectivityManager cm = (ConnectivityManager) home.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes ConnectionDetector report offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        for (int id : IDS) {
            // Reset for each tile so the toast checked comes from this click.
            ShadowToast.reset();
            home.get().findViewById(id).performClick();
            assertEquals("Check Your Internet Connection...", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(home.get()).getNextStartedActivity());
        }
        // Checked once after all tiles: no tap created a player.
        assertTrue(players.isEmpty());
    }

    // Closing home stops the strip's self-posting scroll.
    @Test
    public void destroyStopsStripScroll() {
        home.pause().stop().destroy();
        // After three idle seconds nothing may be scheduled; a scroll that kept re-posting itself
        // would leave a task.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    // Coming back to home re-reads the stored points, name and number.
    @Test
    public void resumeRereadsStoredValues() {
        home.pause();
        // The values change while home is paused, so they can only appear through the resume.
        PrefMethods.editor("point", "125");
        PrefMethods.editor("name", "Ravi");
        home.resume();
        assertEquals("125", text(R.id.tvPoints));
        assertEquals("Ravi", text(R.id.txtUserName));
    }
}
