/*
 * Grants a fixed coin bonus at most once per calendar day. A tap formats the device's current date
 * as a yyyy-MM-dd string and compares it with the stored lastCheckIn value. On a match it shows a
 * toast and stops; otherwise it adds BONUS to the point balance and stores today's date.
 */
package com.drarenix.adharloan.videostatus.hv1.Activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.drarenix.adharloan.videostatus.hv1.Add_Utils.PrefMethods;
import com.drarenix.adharloan.videostatus.hv1.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BlackDailyCheckInActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Coins added per successful check-in; the confirmation toast also shows this value.
     */
    static final int BONUS = 20;
    SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_black_daily_check_in);
        // Points the shared PrefMethods store at the UserData file, which the later
        // PrefMethods.getPoints and editor calls read and write.
        preferences = PrefMethods.sharedPreferences("UserData");
        PrefMethods.toolbar(this, "Daily Check-In", true);

        findViewById(R.id.btnCheckIn).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Locale.US keeps the digits in plain ASCII, so the fresh and stored strings compare alike
        // in any device locale; the date uses the device's default time zone.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        if (today.equals(preferences.getString("lastCheckIn", ""))) {
            Toast.makeText(this, "Already checked in today, come back tomorrow", Toast.LENGTH_SHORT).show();
            return;
        }
        // Points are stored as a string, so the balance is parsed, increased and written back,
        // e.g. "35" becomes "55"; a non-numeric stored value makes parseInt throw
        // NumberFormatException.
        PrefMethods.editor("point", String.valueOf(Integer.parseInt(PrefMethods.getPoints()) + BONUS));
        PrefMethods.editor("lastCheckIn", today);
        Toast.makeText(this, "Daily bonus: " + BONUS + " coins added", Toast.LENGTH_SHORT).show();
    }
}
