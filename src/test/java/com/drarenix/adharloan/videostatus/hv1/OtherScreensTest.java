/*
 * Robolectric tests of the home screen's other tiles: spin wheel, scratch card, slot machine,
 * daily check-in, invite, profile, saved videos, plus the categories screen. Each test starts from
 * 30 points in the UserData preferences and a fresh home activity. open() clicks a tile, checks
 * and starts the screen it asked for and can seed its Random so prizes are fixed; homeShows()
 * brings home back to read what it displays. click() idles the main looper after a press so posted
 * results are in place before tvResult is read.
 */
package com.drarenix.adharloan.videostatus.hv1;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarenix.adharloan.videostatus.hv1.Activity.*;
import com.drarenix.adharloan.videostatus.hv1.Add_Utils.CommonUtilities;
import com.drarenix.adharloan.videostatus.hv1.Adhar.CatgoriesAct;
import com.drarenix.adharloan.videostatus.hv1.AdvertizeComnPoint.AllAdsKeyPlace;

import java.io.File;
import java.util.Random;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {
    ActivityController<BlackDeshboardActivity> home;
    SharedPreferences prefs;

    @Before
    public void setUp() {
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("UserData", Context.MODE_PRIVATE);
        prefs.edit().clear().putString("point", "30").commit();
        // VIDEO_FILES is a static list, so files found by an earlier test would otherwise still be
        // listed.
        CommonUtilities.VIDEO_FILES.clear();
        home = Robolectric.buildActivity(BlackDeshboardActivity.class).setup();
        // its strip scrolls itself for ever; frozen so that the animations' frames can end
        ((RecyclerView) home.get().findViewById(R.id.rvRecentPayment)).suppressLayout(true);
    }

    // Clicks a home tile and starts the screen it asks for; seed, when given, replaces its Random.
    <T extends Activity> T open(int tile, Class<T> c, long seed) {
        home.get().findViewById(tile).performClick();
        Intent next = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(c.getName(), next.getComponent().getClassName());
        // Home is paused and stopped as when the new screen covers it; tests call homeShows or
        // home.restart().resume() before the next open().
        home.pause().stop();
        T screen = Robolectric.buildActivity(c, next).setup().get();
        // A negative seed keeps the screen's own Random. The field is replaced after setup, so
        // only draws made after onCreate use the seed.
        if (seed >= 0) {
            ReflectionHelpers.setField(screen, "random", new Random(seed));
        }
        return screen;
    }

    String click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) a.findViewById(R.id.tvResult)).getText().toString();
    }

    String homeShows(int id) {
        // Restart and resume make home show the values read again from preferences.
        home.restart().resume();
        return ((TextView) home.get().findViewById(id)).getText().toString();
    }

    @Test // spin and scratch add their prize, and the home screen shows the new total
    public void spinAndScratch() {
        // Seed 3 makes the spin pay 100: 30 + 100 = 130 on home.
        Activity spin = open(R.id.llLuckySpinner, BlackSpinWheelActivity.class, 3);
        assertEquals("You won 100 coins", click(spin, R.id.btnSpin));
        assertFalse(spin.findViewById(R.id.btnSpin).isEnabled());
        assertEquals("130", homeShows(R.id.tvPoints));
        // Seed 0 makes the scratch pay 20: 130 + 20 = 150; the later cover click adds nothing
        // more.
        Activity scratch = open(R.id.ll_ScratchCard, BlackScratchCardActivity.class, 0);
        assertEquals("You won 20 coins", click(scratch, R.id.btnScratch));
        click(scratch, R.id.cover);
        assertEquals("150", homeShows(R.id.tvPoints));
    }

    @Test // the slot machine pays only when all three symbols match
    public void slotMachine() {
        // Seed 8 gives three matching symbols, the third being BAR, and pays 100; seed 0 gives no
        // match and the total stays at 130.
        Activity slot = open(R.id.ll_SlotMachine, BlackSlotMachineActivity.class, 8);
        assertEquals("You won 100 coins", click(slot, R.id.btnPlay));
        assertEquals("BAR", ((TextView) slot.findViewById(R.id.tvSlot3)).getText().toString());
        assertEquals("130", homeShows(R.id.tvPoints));
        slot = open(R.id.ll_SlotMachine, BlackSlotMachineActivity.class, 0);
        assertEquals("No match, try again tomorrow", click(slot, R.id.btnPlay));
        assertEquals("130", homeShows(R.id.tvPoints));
    }

    @Test // a second check-in on the same day adds nothing and says so
    public void dailyCheckInTwice() {
        Activity check = open(R.id.llDailyCheck, BlackDailyCheckInActivity.class, -1);
        check.findViewById(R.id.btnCheckIn).performClick();
        // Check-in adds 20: 30 + 20 = 50.
        assertEquals("50", prefs.getString("point", null));
        check.findViewById(R.id.btnCheckIn).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Already checked in"));
        assertEquals("50", homeShows(R.id.tvPoints));
    }

    @Test // Invite sends a chooser holding the store link of this app
    public void inviteChooser() {
        Activity invite = open(R.id.ll_Invite, BlackShareAppCoinActivity.class, -1);
        invite.findViewById(R.id.btnInvite).performClick();
        Intent chooser = shadowOf(invite).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(AllAdsKeyPlace.rate_url + invite.getPackageName()));
    }

    @Test // the profile refuses an empty name, saves name and number, and home shows them
    public void profile() {
        Activity p = open(R.id.ll_MyProfile, BlackProfileActivity.class, -1);
        ((EditText) p.findViewById(R.id.etNumber)).setText("9876543210");
        // With only a number typed, Save refuses: a toast, the screen stays open and not even the
        // number is stored.
        p.findViewById(R.id.btnSave).performClick();
        assertEquals("Please enter your name", ShadowToast.getTextOfLatestToast());
        assertFalse(p.isFinishing());
        assertNull(prefs.getString("number", null));
        ((EditText) p.findViewById(R.id.etName)).setText(" Asha ");
        // The name is saved trimmed: " Asha " shows as Asha.
        p.findViewById(R.id.btnSave).performClick();
        assertTrue(p.isFinishing());
        assertEquals("Asha", homeShows(R.id.txtUserName));
        assertEquals("9876543210", homeShows(R.id.number));
        // Reopening the profile fills its fields from what was saved.
        p = open(R.id.ll_MyProfile, BlackProfileActivity.class, -1);
        assertEquals("Asha", ((EditText) p.findViewById(R.id.etName)).getText().toString());
    }

    RecyclerView grid(Activity a) {
        // Idles first so the grid's rows are laid out before they are counted.
        shadowOf(Looper.getMainLooper()).idle();
        return a.findViewById(R.id.recyclarView);
    }

    @Test // My Videos lists the saved videos, asking for the read permission first when needed
    public void myVideos() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "Fullscreen Video");
        dir.mkdirs();
        // Two videos created out of name order and one non-video file; the list must show only the
        // .mp4 files, sorted by name.
        for (String n : new String[] {"b.mp4", "a.mp4", "notes.txt"}) {
            new File(dir, n).createNewFile();
        }
        Activity v = open(R.id.btnSave, BlackDownloadActivity.class, -1);
        ShadowActivity.PermissionsRequest ask = shadowOf(v).getLastRequestedPermission();
        // Without the read permission the screen asks for it with request code 5 and shows no rows
        // until the result comes back granted.
        assertEquals(5, ask.requestCode);
        assertArrayEquals(new String[] {READ_EXTERNAL_STORAGE}, ask.requestedPermissions);
        assertEquals(0, grid(v).getChildCount());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE);
        v.onRequestPermissionsResult(5, ask.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals("a.mp4 | b.mp4", TestSupport.texts(grid(v)));
        home.restart().resume();
        v = open(R.id.btnSave, BlackDownloadActivity.class, -1);
        // Once the permission is granted, a second visit asks nothing and lists the files at once.
        assertNull(shadowOf(v).getLastRequestedPermission());
        RecyclerView g = grid(v);
        assertEquals("a.mp4 | b.mp4", TestSupport.texts(g));
        assertNotNull(g.getChildAt(0).findViewById(R.id.iv_thumbnail));
    }

    @Test // CatgoriesAct opens and shows its layout
    public void categories() {
        Activity c = Robolectric.buildActivity(CatgoriesAct.class).setup().get();
        assertEquals("Categories", TestSupport.texts(c.findViewById(android.R.id.content)));
    }
}
