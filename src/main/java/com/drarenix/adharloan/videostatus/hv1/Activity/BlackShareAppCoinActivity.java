/*
 * Opens the system share chooser with an invite text that appends this app's package name to
 * AllAdsKeyPlace.rate_url. No coins are credited on this screen.
 */
package com.drarenix.adharloan.videostatus.hv1.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.drarenix.adharloan.videostatus.hv1.Add_Utils.PrefMethods;
import com.drarenix.adharloan.videostatus.hv1.AdvertizeComnPoint.AllAdsKeyPlace;
import com.drarenix.adharloan.videostatus.hv1.R;

public class BlackShareAppCoinActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_black_share_app_coin);
        // Selects the UserData preferences for PrefMethods; nothing on this screen reads or writes
        // them.
        PrefMethods.sharedPreferences("UserData");
        PrefMethods.toolbar(this, "Invite Friends", true);

        findViewById(R.id.btnInvite).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, "Watch video status and earn coins: " + AllAdsKeyPlace.rate_url + getPackageName());
                // createChooser shows the target picker on every tap instead of reusing a default
                // app.
                startActivity(Intent.createChooser(intent, "Invite via"));
            }
        });
    }
}
