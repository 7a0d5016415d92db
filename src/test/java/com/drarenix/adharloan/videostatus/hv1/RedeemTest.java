/*
 * Robolectric tests of redeeming coins, from home through the redeem hub, the PayPal or Paytm
 * screen and a prize card to the redeem process screen, with points kept as a string under point
 * in the UserData preferences. A ₹ 250 card needs 50000 points: with enough, the card starts the
 * redeem screen with money 250 and redeeming takes 50000 off; otherwise a sorry dialog names the
 * shortfall. open() takes the intent the previous screen started, checks its class and builds the
 * next screen from it, so its extras arrive.
 */
package com.drarenix.adharloan.videostatus.hv1;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.drarenix.adharloan.videostatus.hv1.Activity.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RedeemTest {
    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("UserData", 0);
    }

    static void points(String p) {
        prefs().edit().putString("point", p).commit();
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idles the main looper so whatever the click posted, a started screen or a dialog, is
        // done before checks.
        shadowOf(getMainLooper()).idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String title(Activity a) {
        return ((Toolbar) a.findViewById(R.id.toolbar)).getTitle().toString();
    }

    static <T extends Activity> T open(Activity from, Class<T> c) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(c.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(c, i).setup().get();
    }

    static String sorry() {
        // Reads the title of the most recent dialog, which in these tests is the sorry dialog.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.atv_sorry_title)).getText().toString();
    }

    // Home -> Get Coin -> PayPal -> 250 card -> redeem; home shows the lower total
    @Test
    public void redeemFromHomeLowersPoints() {
        points("60000");
        var home = Robolectric.buildActivity(BlackDeshboardActivity.class).setup();
        click(home.get(), R.id.llGetCoin);
        Activity hub = open(home.get(), BlackPaymentReedemActivity.class);
        assertEquals(hub.getString(R.string.reedeemactivity), title(hub));
        click(hub, R.id.paypalad);
        Activity pp = open(hub, BlackPayPalActivity.class);
        assertEquals("PayPal Redeem", title(pp));
        click(pp, R.id.cv_35_pp);
        Activity r = open(pp, RedeemProcessActivity.class);
        assertEquals("₹ 250", text(r, R.id.tvPrize));
        ((EditText) r.findViewById(R.id.etAccount)).setText("me@example.com");
        click(r, R.id.btnRedeem);
        // 60000 − 50000 = 10000 for the ₹ 250 card.
        assertEquals("10000", prefs().getString("point", ""));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("250"));
        // Pausing and resuming home makes it show the lowered total.
        home.pause().resume();
        assertEquals("10000", text(home.get(), R.id.tvPoints));
    }

    // Exactly 50000 opens the redeem screen, 49999 shows 1 more (PayPal and Paytm)
    @Test
    public void thresholdAtAndJustBelow() {
        Activity hub = Robolectric.buildActivity(BlackPaymentReedemActivity.class).setup().get();
        click(hub, R.id.paytmad);
        Activity pt = open(hub, BlackPaytmActivity.class);
        assertEquals("Paytm Redeem", title(pt));
        Activity pp = Robolectric.buildActivity(BlackPayPalActivity.class).setup().get();
        for (Activity a : new Activity[] {pp, pt}) {
            // Each payment screen has its own view id for the 250 card.
            int card = a == pp ? R.id.cv_35_pp : R.id.cv_35_pt;
            points("50000");
            click(a, card);
            // getNextStartedActivity also removes the intent, so the null check after 49999 sees
            // only what that click started.
            assertEquals(250, shadowOf(a).getNextStartedActivity().getIntExtra("money", 0));
            points("49999");
            click(a, card);
            assertNull(shadowOf(a).getNextStartedActivity());
            // 50000 − 49999 = 1 coin short.
            assertEquals("You Need More 1 Coins For Win ₹ 250", sorry());
        }
    }

    // An empty payout account is refused and no points are taken
    @Test
    public void emptyAccountRefused() {
        points("60000");
        // Built directly with money 250, the extra the card would pass.
        Activity r = Robolectric.buildActivity(RedeemProcessActivity.class,
                new Intent().putExtra("money", 250)).setup().get();
        click(r, R.id.btnRedeem);
        assertEquals("Please enter your payout account", ShadowToast.getTextOfLatestToast());
        assertEquals("60000", prefs().getString("point", ""));
    }

    // The sorry dialog ignores back and OK closes it
    @Test
    public void sorryDialogOkCloses() {
        points("32000");
        Activity pp = Robolectric.buildActivity(BlackPayPalActivity.class).setup().get();
        click(pp, R.id.cv_35_pp);
        var d = ShadowDialog.getLatestDialog();
        // 50000 − 32000 = 18000 short.
        assertEquals("You Need More 18000 Coins For Win ₹ 250", sorry());
        // Back leaves the dialog open; only OK closes it.
        d.onBackPressed();
        assertTrue(d.isShowing());
        d.findViewById(R.id.btn_ok).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(d.isShowing());
    }
}
