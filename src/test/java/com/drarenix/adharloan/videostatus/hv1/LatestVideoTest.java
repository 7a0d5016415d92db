/*
 * Robolectric tests of the latest-video grid and of the display screen, which plays a video, pays
 * 10 coins after 15 seconds of playback and saves the video through DownloadManager. setUp reads
 * titles with their thumbnail and video paths from stubs/data/videos.json into served and seeds 5
 * points. play() sets the static AllAdsKeyPlace title, image and video that the display reads,
 * registers a 15 s clip with the media player shadow and starts the display. Time moves by idling
 * the main looper's clock, so timers run without real waiting; complete() sends the
 * DownloadManager completion broadcast.
 */
package com.drarenix.adharloan.videostatus.hv1;

import static android.os.Looper.getMainLooper;
import static com.drarenix.adharloan.videostatus.hv1.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarenix.adharloan.videostatus.hv1.Activity.BlackDisplayActivity;
import com.drarenix.adharloan.videostatus.hv1.Activity.BlackLatestVideoActivity;
import com.drarenix.adharloan.videostatus.hv1.AdvertizeComnPoint.AllAdsKeyPlace;
import com.drarenix.adharloan.videostatus.hv1.Mumbai.CircleProgressBar;
import com.universalvideoview.UniversalVideoView;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class LatestVideoTest {
    private static final String W = "android.permission.WRITE_EXTERNAL_STORAGE";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Title to {thumbnail URL, video URL}, both prefixed with the server base so they match what
     * the grid passes on.
     */
    private final Map<String, String[]> served = new HashMap<>();
    private String base;

    @Before
    public void setUp() throws Exception {
        base = startServer();
        // The pattern needs the three keys in this order with one space after each colon; entries
        // written otherwise are not collected and the grid check would fail.
        Matcher m = Pattern.compile("\"title\": \"([^\"]*)\", \"thumbnail\": \"([^\"]*)\", \"video_url\": \"([^\"]*)\"")
                .matcher(new String(Files.readAllBytes(Paths.get("stubs/data/videos.json")), "UTF-8"));
        while (m.find()) {
            served.put(m.group(1), new String[]{base + m.group(2), base + m.group(3)});
        }
        // Points start at 5, so a single credit of 10 shows as 15.
        app.getSharedPreferences("UserData", 0).edit().putString("point", "5").commit();
    }

    @After
    public void tearDown() throws Exception {
        // replyWithoutVideoShowsNetworkFail overwrites api.base.url; the server already runs, so
        // this call only sets the property back to its base URL for the next test.
        startServer();
    }

    private String points() {
        return app.getSharedPreferences("UserData", 0).getString("point", null);
    }

    private int ring(BlackDisplayActivity d) {
        return ((CircleProgressBar) d.findViewById(R.id.mPointProgreesbar)).getProgress();
    }

    private void idle(int s) {
        // Advances the looper's clock by s seconds and runs every task due by then, which is how
        // the 15 s reward timer is driven.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(s));
    }

    private void complete(BlackDisplayActivity d, long id) {
        // Idles after the broadcast so the activity's receiver has handled it before the caller
        // checks.
        d.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        shadowOf(getMainLooper()).idle();
    }

    private BlackDisplayActivity play(String title) {
        AllAdsKeyPlace.Title = title;
        AllAdsKeyPlace.Image = served.get(title)[0];
        AllAdsKeyPlace.Video = served.get(title)[1];
        // MediaInfo(15000, 0) tells the player shadow the clip lasts 15000 ms and prepares with no
        // delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AllAdsKeyPlace.Video), new ShadowMediaPlayer.MediaInfo(15000, 0));
        BlackDisplayActivity d = Robolectric.buildActivity(BlackDisplayActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        return d;
    }

    // Job: the server's videos in the grid -> tap -> the display plays -> after 15 s, 10 coins.
    @Test
    public void gridTapPlayAndEarn() {
        BlackLatestVideoActivity a = Robolectric.buildActivity(BlackLatestVideoActivity.class).setup().get();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertEquals("Loding Data... ", texts(loading.findViewById(R.id.title)));
        RecyclerView rv = a.findViewById(R.id.loveR);
        waitFor(() -> rv.getAdapter() != null && rv.getChildCount() > 0);
        assertFalse(loading.isShowing());
        assertEquals(2, ((GridLayoutManager) rv.getLayoutManager()).getSpanCount());
        RecyclerView.Adapter ad = rv.getAdapter();
        // Name strips cycle through six colours by position: item 7 gets c2, since 7 % 6 = 1.
        int[] strips = {R.color.c1, R.color.c2, R.color.c3, R.color.c4, R.color.c5, R.color.c6};
        Set<String> shown = new HashSet<>();
        for (int i = 0; i < ad.getItemCount(); i++) {
            // Each item is created and bound by hand so rows outside the visible area are checked
            // too.
            RecyclerView.ViewHolder h = ad.createViewHolder(rv, 0);
            ad.bindViewHolder(h, i);
            TextView name = h.itemView.findViewById(R.id.videoname);
            shown.add(name.getText().toString());
            assertEquals(app.getColor(strips[i % 6]), ((ColorDrawable) name.getBackground()).getColor());
            ImageView icon = h.itemView.findViewById(R.id.playE);
            assertEquals(R.drawable.play_icon, shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
        // A set comparison: every served title appears and no other, duplicates counting once.
        assertEquals(served.keySet(), shown);
        View row = rv.getChildAt(0);
        String title = texts(row.findViewById(R.id.videoname));
        row.performClick();
        // The started screen is read from the application's shadow, where this click's start is
        // recorded.
        assertEquals(BlackDisplayActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(title, AllAdsKeyPlace.Title);
        assertArrayEquals(served.get(title), new String[]{AllAdsKeyPlace.Image, AllAdsKeyPlace.Video});
        BlackDisplayActivity d = play(title);
        assertEquals(View.GONE, d.findViewById(R.id.Frame).getVisibility());
        assertEquals(title, texts(d.findViewById(R.id.media_controller)));
        // 15 s of the 15 s clip fills the ring to 100 and pays 10: 5 + 10 = 15.
        idle(15);
        assertEquals(100, ring(d));
        assertEquals("You get 10 coins.", ShadowToast.getTextOfLatestToast());
        assertEquals("15", points());
    }

    // Offline (no ad at all): a restart of playback starts the timer over; nothing before 15 s,
    // the credit right at 15 s, and once only: a later ad close pays nothing.
    @Test
    public void creditOnlyWhenTimerEndsEvenWithoutAds() {
        // No active network, so no ad can load and the credit can only come from the timer.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        BlackDisplayActivity d = play("English Status 1");
        idle(5);
        UniversalVideoView video = d.findViewById(R.id.Display);
        // Pausing and starting again after 5 s restarts the timer: 14 s later, 19 s after the
        // first start, nothing is paid; 1 s more makes 15 s since the restart and the credit
        // arrives.
        video.pause();
        video.start();
        idle(14);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals("5", points());
        idle(1);
        assertEquals(100, ring(d));
        assertEquals("15", points());
        // The permission lets Save run fully; the total staying at 15 shows the credit is not paid
        // twice.
        shadowOf(app).grantPermissions(W);
        d.findViewById(R.id.Save).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("15", points());
    }

    // Save: asks for storage first; granted, it enqueues the download; its own DOWNLOAD_COMPLETE
    // ends it, and only a successful one shows as done.
    @Test
    public void saveDownloadsWithPermission() {
        BlackDisplayActivity d = play("Hindi Status 2");
        ImageView save = d.findViewById(R.id.Save);
        // Without the permission the first click only asks for it and enqueues nothing.
        save.performClick();
        assertArrayEquals(new String[]{W}, shadowOf(d).getLastRequestedPermission().requestedPermissions);
        DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(0, shadowOf(dm).getRequestCount());
        shadowOf(app).grantPermissions(W);
        save.performClick();
        assertEquals(1, shadowOf(dm).getRequestCount());
        DownloadManager.Request r = shadowOf(dm).getRequest(0);
        assertEquals(Uri.parse(served.get("Hindi Status 2")[1]), shadowOf(r).getUri());
        assertTrue(shadowOf(r).getDestination().getPath().endsWith("/Fullscreen Video/Hindi Status 2.mp4"));
        Dialog hud = ShadowDialog.getLatestDialog();
        assertTrue(hud.isShowing());
        assertEquals("5", points());
        long id = shadowOf(r).getId();
        // A completion for another id is not this download and leaves the progress dialog showing.
        complete(d, id + 1);
        assertTrue(hud.isShowing());
        // A failed download closes the dialog but brings no toast and no done icon.
        shadowOf(r).setStatus(DownloadManager.STATUS_FAILED);
        complete(d, id);
        assertFalse(hud.isShowing());
        assertNull(ShadowToast.getTextOfLatestToast());
        // A new Save enqueues a second request, which the shadow numbers id + 1; only its
        // successful completion swaps the icon and toasts.
        save.performClick();
        shadowOf(shadowOf(dm).getRequest(id + 1)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        complete(d, id + 1);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(R.drawable.ic_download_complete, shadowOf(save.getDrawable()).getCreatedFromResId());
        assertEquals(" Download Complete", ShadowToast.getTextOfLatestToast());
    }

    // A reply without "VIDEO" (404 JSON): the toast, no grid, the screen still works. No server at
    // all: the loading dialog closes with the same toast.
    @Test
    public void replyWithoutVideoShowsNetworkFail() {
        System.setProperty("api.base.url", base + "nothing/");
        BlackLatestVideoActivity a = Robolectric.buildActivity(BlackLatestVideoActivity.class).setup().get();
        waitFor(() -> "NETWORK FAIL".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(((RecyclerView) a.findViewById(R.id.loveR)).getAdapter());
        a.findViewById(R.id.back).performClick();
        assertTrue(a.isFinishing());
        ShadowToast.reset();
        // Port 1 on the loopback: no server answers, so the request fails and the loading dialog
        // must still close.
        System.setProperty("api.base.url", "http://127.0.0.1:1/");
        Robolectric.buildActivity(BlackLatestVideoActivity.class).setup();
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> "NETWORK FAIL".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(loading.isShowing());
    }
}
