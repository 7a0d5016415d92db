package com.drarenix.adharloan.videostatus.hv1;

import static com.drarenix.adharloan.videostatus.hv1.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.view.*;
import android.widget.*;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import com.drarenix.adharloan.videostatus.hv1.Activity.BlackVideoSplashActivity;
import com.drarenix.adharloan.videostatus.hv1.VideoStatusData.activity.*;
import com.drarenix.adharloan.videostatus.hv1.VideoStatusData.model.video_list.ModelVideo;
import com.drarenix.adharloan.videostatus.hv1.VideoStatusData.utility.*;
import com.google.gson.*;
import com.universalvideoview.UniversalVideoView;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.*;
import java.util.stream.Collectors;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class VideoStatusTest {
    /**
     * Base URL returned by startServer; server() builds its request URLs on it, and tearDown
     * restores the property to it.
     */
    String base;

    @Before
    public void setUp() throws Exception {
        base = startServer();
    }

    @After
    public void tearDown() {
        // Undoes emptyAndOffline, which points api.base.url at base + "none/", so later tests
        // reach the server's endpoints again.
        System.setProperty("api.base.url", base);
    }

    @Test // splash -> tabs -> first 15 latest -> next page appended -> end toast
    public void job() throws Exception {
        Activity a = open();
        assertEquals("Video Status", texts(a.findViewById(R.id.toolbar)));
        RecyclerView tabs = a.findViewById(R.id.trending_tags);
        assertEquals("All | Hindi | English", texts(tabs));
        // marked joins the texts of every TextView drawn in the given colour, so "All" means the
        // All tab alone is white.
        assertEquals("All", marked(tabs, Color.WHITE));
        List<Integer> want = server("latest&page=1&lang=");
        assertEquals(want, ids(a));
        assertTrue(texts(a.findViewById(R.id.rcvList)).startsWith("Hindi Status 5"));
        more(a);
        // server() returns a new ArrayList, so page 2 is appended in place to the page-1
        // expectation.
        want.addAll(server("latest&page=2&lang="));
        assertEquals(want, ids(a));
        assertNull(ShadowToast.getTextOfLatestToast());
        more(a);
        // The third scroll brings nothing new, so the end toast shows only now and not after page
        // 2.
        assertEquals("No More Videos !!", ShadowToast.getTextOfLatestToast());
    }

    @Test // refresh restarts at page 1; a short first page (12 Hindi) asks for no more and shows no toast
    public void pagingRule() throws Exception {
        BlackVideoListActivity a = open();
        more(a);
        // onRefresh is called directly, as a pull-to-refresh would, after page 2 was appended; the
        // list must drop back to page 1 alone.
        a.onRefresh();
        assertEquals(server("latest&page=1&lang="), ids(done(a)));
        ((RecyclerView) a.findViewById(R.id.trending_tags)).getChildAt(1).performClick();
        // done lets the Hindi tab's reload finish before scrolling, so the row count is not read
        // from the old list.
        more(done(a));
        assertEquals(12, ids(a).size());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test // sorts refetch page 1 in the server's order; a tab keeps one language
    public void sortAndLanguage() throws Exception {
        Activity a = open();
        sort(a, R.id.btnPopular, "Popular");
        assertEquals(server("popular&page=1&lang="), ids(a));
        sort(a, R.id.btnRandom, "Random");
        // Matching a random page needs the server to give the same order to the app's request and
        // to server()'s separate one.
        assertEquals(server("random&page=1&lang="), ids(a));
        RecyclerView tabs = a.findViewById(R.id.trending_tags);
        tabs.getChildAt(1).performClick();
        // The Hindi tab is clicked while Random is the sort, so the refetch keeps type=random and
        // adds lang=1.
        assertEquals(server("random&page=1&lang=1"), ids(done(a)));
        assertEquals("Hindi", marked(tabs, Color.WHITE));
        sort(a, R.id.btnLatest, "Latest");
        assertEquals(server("latest&page=1&lang=1"), ids(a));
    }

    @Test // the heart adds/removes a favourite; a reopened list shows it
    public void favourite() {
        Activity a = open();
        int id = ids(a).get(0);
        heart(a).performClick();
        assertEquals(1, favs(a, id));
        assertEquals(R.drawable.ic_fav, res(a));
        // A new list activity from the same intent shows the filled heart only from the stored
        // favourite, not from the first activity's views.
        a = show(a.getIntent());
        assertEquals(R.drawable.ic_fav, res(a));
        heart(a).performClick();
        assertEquals(0, favs(a, id));
        assertEquals(R.drawable.ic_unfav, res(show(a.getIntent())));
    }

    @Test // a tapped row plays; flings go to the next/previous video, not before the first
    public void flipSwipe() {
        Activity a = open();
        ((RecyclerView) a.findViewById(R.id.rcvList)).getChildAt(1).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(BlackFilpVideoActivity.class.getName(), i.getComponent().getClassName());
        List<ModelVideo> list = videos(a);
        // Robolectric's MediaPlayer rejects a data source with no registered media info; the
        // flings reach only the first three videos, each registered as 9000 ms with no preparation
        // delay.
        for (ModelVideo v : list.subList(0, 3)) ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(v.getVideoUrl()), new ShadowMediaPlayer.MediaInfo(9000, 0));
        Activity f = Robolectric.buildActivity(BlackFilpVideoActivity.class, i).setup().get();
        playing(f, list.get(1));
        fling(f, -1);
        playing(f, list.get(2));
        fling(f, 1);
        fling(f, 1);
        fling(f, 1);
        // From index 2, three downward flings go to 1, then 0, and the last one stays at 0.
        playing(f, list.get(0));
    }

    @Test // a reply without videos (404) shows the message; offline shows the alert, no loader
    public void emptyAndOffline() throws Exception {
        // Every request of the app now goes to paths under none/, so the list request gets no
        // videos.
        System.setProperty("api.base.url", base + "none/");
        BlackVideoListActivity a = show(new Intent());
        TextView msg = a.findViewById(R.id.txtMessage);
        assertEquals("No Video Found !!", msg.getText().toString());
        assertTrue(msg.isShown());
        shadowOf(a.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        a = show(new Intent());
        assertTrue(((AlertDialog) ShadowDialog.getLatestDialog()).isShowing());
        assertFalse(a.findViewById(R.id.loader_layout).isShown());
    }

    BlackVideoListActivity open() {
        Activity s = Robolectric.buildActivity(BlackVideoSplashActivity.class).setup().get();
        // peekNextStartedActivity leaves the intent in place, so getNextStartedActivity can still
        // pop it below.
        waitFor(() -> shadowOf(s).peekNextStartedActivity() != null);
        assertTrue(s.isFinishing());
        Intent i = shadowOf(s).getNextStartedActivity();
        // The default -1 tells a missing extra apart from the expected category 0.
        assertEquals(0, i.getIntExtra("CategoryId", -1));
        return show(i);
    }

    BlackVideoListActivity show(Intent i) {
        return done(Robolectric.buildActivity(BlackVideoListActivity.class, i).setup().get());
    }

    <T extends Activity> T done(T a) {
        waitFor(() -> !a.findViewById(R.id.loader_layout).isShown());
        return a;
    }

    void more(Activity a) {
        RecyclerView rv = a.findViewById(R.id.rcvList);
        // Needs at least one row: an empty adapter gives -1, and no view holder ever has that
        // position.
        int last = rv.getAdapter().getItemCount() - 1;
        rv.scrollToPosition(last);
        // Waiting for the last row's holder makes sure the scroll has laid that row out before
        // done waits for any load it starts.
        waitFor(() -> rv.findViewHolderForAdapterPosition(last) != null);
        done(a);
    }

    void sort(Activity a, int button, String label) {
        assertTrue(a.findViewById(button).performClick());
        ((RecyclerView) a.findViewById(R.id.rcvList)).scrollBy(0, 400); // before the reply
        // The label must come back alone, so the pressed button is black and no sibling is; a
        // second black button would give e.g. "PopularRandom".
        assertEquals(label, marked((View) a.findViewById(button).getParent(), Color.BLACK));
        done(a);
    }

    String marked(View v, int color) {
        // Buttons are TextViews too; any other view must be a ViewGroup, searched depth-first with
        // texts joined without separator.
        if (v instanceof TextView) return ((TextView) v).getCurrentTextColor() == color ? ((TextView) v).getText().toString() : "";
        String s = "";
        for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) s += marked(((ViewGroup) v).getChildAt(k), color);
        return s;
    }

    ImageView heart(Activity a) {
        return ((RecyclerView) a.findViewById(R.id.rcvList)).getChildAt(0).findViewById(R.id.imgFav);
    }

    int res(Activity a) {
        // getCreatedFromResId gives the resource id the drawable was loaded from, so it compares
        // with R.drawable ids.
        return shadowOf(heart(a).getDrawable()).getCreatedFromResId();
    }

    long favs(Activity a, int id) {
        try (DatabaseHandler db = new DatabaseHandler(a)) {
            return DatabaseUtils.queryNumEntries(db.getReadableDatabase(), "Favorite_Video", "video_id=" + id);
        }
    }

    void playing(Activity f, ModelVideo v) {
        waitFor(((UniversalVideoView) f.findViewById(R.id.videoView))::isPlaying);
        assertEquals(v.getTitle(), ((TextView) f.findViewById(R.id.txtVideoTitle)).getText().toString());
        assertEquals(v, Utility.dataItems.get(Utility.SelectedVideo));
    }

    void fling(Activity f, int dir) {
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // Down, move and up at x 200, 10 ms apart, with y 400, 400 + 100·dir, 400 + 200·dir: dir 1
        // swipes down, dir -1 swipes up.
        for (int k = 0; k < 3; k++) f.dispatchTouchEvent(MotionEvent.obtain(0, k * 10, actions[k], 200, 400 + dir * k * 100, 0));
    }

    List<ModelVideo> videos(Activity a) {
        return ReflectionHelpers.getField(a, "dataItems");
    }

    List<Integer> ids(Activity a) {
        return videos(a).stream().map(ModelVideo::getId).collect(Collectors.toList());
    }

    List<Integer> server(String q) throws Exception {
        List<Integer> out = new ArrayList<>();
        // q follows type=, so "latest&page=1&lang=" asks for latest page 1 of category 0 with an
        // empty language.
        try (InputStreamReader r = new InputStreamReader(new URL(base + "VideoStatus/get_videos.php?category_id=0&type=" + q).openStream())) {
            for (JsonElement e : new JsonParser().parse(r).getAsJsonObject().getAsJsonArray("data")) out.add(e.getAsJsonObject().get("id").getAsInt());
        }
        return out;
    }
}
