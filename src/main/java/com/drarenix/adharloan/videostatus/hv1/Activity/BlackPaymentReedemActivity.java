/*
 * Serves as the entry screen for redeeming. It sets the toolbar title from a string resource,
 * shows an interstitial and two native ad slots, and routes taps on two views to
 * BlackPayPalActivity and BlackPaytmActivity. Both of those screens then apply the coin thresholds
 * themselves.
 */
package com.drarenix.adharloan.videostatus.hv1.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.drarenix.adharloan.videostatus.hv1.Add_Utils.PrefMethods;
import com.drarenix.adharloan.videostatus.hv1.AdvertizeComnPoint.AllAdsKeyPlace;
import com.drarenix.adharloan.videostatus.hv1.AdvertizeComnPoint.CommonAds;
import com.drarenix.adharloan.videostatus.hv1.R;
import com.startapp.android.publish.adsCommon.StartAppAd;

public class BlackPaymentReedemActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_black_payment_reedem);

        PrefMethods.sharedPreferences("UserData");
        PrefMethods.toolbar(BlackPaymentReedemActivity.this, getResources().getString(R.string.reedeemactivity), true);

        AllAdsKeyPlace.LoadInterstitialAds(BlackPaymentReedemActivity.this);
        AllAdsKeyPlace.ShowInterstitialAdsOnCreate(BlackPaymentReedemActivity.this);

        ImageView imgAds = findViewById(R.id.imgAds);
        FrameLayout NativeAdsContainer = findViewById(R.id.NativeAdsContainer);
        // The native ad gets both a container and an image view, while the banner below gets only
        // a container.
        new CommonAds().NativeAdd(BlackPaymentReedemActivity.this, NativeAdsContainer, imgAds);

        FrameLayout ad_view = findViewById(R.id.ad_view);
        new CommonAds().NativeBannerAdd120(BlackPaymentReedemActivity.this, ad_view);

        // This screen is not finished when a target starts, so back from the target returns here.
        findViewById(R.id.paypalad).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), BlackPayPalActivity.class));
            }
        });

        findViewById(R.id.paytmad).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), BlackPaytmActivity.class));
            }
        });

    }

    @Override
    protected void onResume() {
        // Re-runs the same preference and toolbar setup as onCreate whenever the screen resumes.
        PrefMethods.sharedPreferences("UserData");
        PrefMethods.toolbar(BlackPaymentReedemActivity.this, getResources().getString(R.string.reedeemactivity), true);
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // The StartAppAd hook runs before super, while this activity is still open.
        StartAppAd.onBackPressed(this);
        super.onBackPressed();
    }
}
