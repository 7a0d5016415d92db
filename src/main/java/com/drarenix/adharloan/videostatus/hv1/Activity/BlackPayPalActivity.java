/*
 * Shows ten redeem tiles, each tied to a fixed coin threshold and rupee amount, and decides on
 * each tap whether the user can go on. onCreate sets up ads and the toolbar, then init wires every
 * tile to the one onClick listener. Each tap re-reads the stored coin balance and compares it with
 * that tile's threshold. It then either starts RedeemProcessActivity with the amount or opens
 * SorryDialog with the coins still missing. Every threshold is 200 times its amount, so 250 needs
 * 50000 and 800 needs 160000.
 */
package com.drarenix.adharloan.videostatus.hv1.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.drarenix.adharloan.videostatus.hv1.Add_Utils.PrefMethods;
import com.drarenix.adharloan.videostatus.hv1.AdvertizeComnPoint.AllAdsKeyPlace;
import com.drarenix.adharloan.videostatus.hv1.AdvertizeComnPoint.CommonAds;
import com.drarenix.adharloan.videostatus.hv1.R;

public class BlackPayPalActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * A tile's threshold and amount are set only in its onClick case, not by its name; for
     * example, cv_35_pp maps to 50000 coins and 250.
     */
    CardView cv_1000_pp, cv_2000_pp, cv_500_pp, cv_750_pp, cv_35_pp, cv_80_pp, cv_135_pp, cv_160_pp, cv_215_pp, cv_260_pp;
    /**
     * Both values are overwritten on every tap, and this class reads them only inside the same
     * onClick case that set them.
     */
    int actual_point;
    int remaining_point;
    /**
     * Holds the most recent SorryDialog so that its OK listener can dismiss it.
     */
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before init runs, because init finds the tiles with
        // findViewById, which would return null before this call.
        setContentView(R.layout.activity_black_pay_pal);

        // The interstitial load is requested before the show call that follows.
        AllAdsKeyPlace.LoadInterstitialAds(BlackPayPalActivity.this);
        AllAdsKeyPlace.ShowInterstitialAdsOnCreate(BlackPayPalActivity.this);

        PrefMethods.sharedPreferences("UserData");
        PrefMethods.toolbar(BlackPayPalActivity.this, "PayPal Redeem", true);

        // Two separate CommonAds instances fill the two banner containers in this layout.
        new CommonAds().NativeBannerAdd120(this, findViewById(R.id.BannerAdsContainer));
        new CommonAds().NativeBannerAdd120(this, findViewById(R.id.BannerAdsContainer1));

        init();

    }

    @Override
    protected void onResume() {
        // Repeats the preference and toolbar calls from onCreate each time the screen comes back
        // to the front, before super.onResume.
        PrefMethods.sharedPreferences("UserData");
        PrefMethods.toolbar(BlackPayPalActivity.this, "PayPal Redeem", true);
        super.onResume();
    }

    /**
     * Registers this activity as the listener for all ten CardViews, so every tap ends up in
     * onClick. If a tile id is missing from the layout, findViewById returns null and
     * setOnClickListener throws.
     */
    public void init() {
        cv_35_pp = findViewById(R.id.cv_35_pp);
        cv_35_pp.setOnClickListener(this);

        cv_80_pp = findViewById(R.id.cv_80_pp);
        cv_80_pp.setOnClickListener(this);

        cv_135_pp = findViewById(R.id.cv_135_pp);
        cv_135_pp.setOnClickListener(this);

        cv_160_pp = findViewById(R.id.cv_160_pp);
        cv_160_pp.setOnClickListener(this);

        cv_215_pp = findViewById(R.id.cv_215_pp);
        cv_215_pp.setOnClickListener(this);

        cv_260_pp = findViewById(R.id.cv_260_pp);
        cv_260_pp.setOnClickListener(this);

        cv_500_pp = findViewById(R.id.cv_500_pp);
        cv_500_pp.setOnClickListener(this);

        cv_750_pp = findViewById(R.id.cv_750_pp);
        cv_750_pp.setOnClickListener(this);

        cv_1000_pp = findViewById(R.id.cv_1000_pp);
        cv_1000_pp.setOnClickListener(this);

        cv_2000_pp = findViewById(R.id.cv_2000_pp);
        cv_2000_pp.setOnClickListener(this);
    }

    /**
     * Builds a fresh dialog on every call and keeps only the latest one in the field. It is not
     * cancelable, so back or outside taps leave it open and only btn_ok dismisses it. Example:
     * point "18000" and amount "250" give "You Need More 18000 Coins For Win ₹ 250".
     */
    private void SorryDialog(String point, String amount)
    {
        // The OK listener below reads this field when tapped rather than a captured local, so it
        // dismisses whatever dialog the field holds at that moment.
        dialog = new Dialog(this, R.style.TransparentBackground);
        dialog.setContentView(R.layout.sorry_dialog);
        dialog.setCancelable(false);
        Button btn_ok = dialog.findViewById(R.id.btn_ok);
        FrameLayout frameLayout =  dialog.findViewById(R.id.NativeContainar);
        ImageView banner_693_100 =  dialog.findViewById(R.id.banner_layout);
        // The dialog's ad container and image view are handed to CommonAds before the title is set
        // and the dialog shown.
        new CommonAds().ShowDialogNativeAdd(this, frameLayout, banner_693_100);
        TextView atv_sorry_title =  dialog.findViewById(R.id.atv_sorry_title);
        atv_sorry_title.setText("You Need More "+ point +" Coins For Win ₹ " + amount );

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }


    /**
     * Sends the rupee amount as an int extra under "money", so the receiving screen must read it
     * with getIntExtra. This activity is not finished, so back returns here.
     */
    public void RedeemProcessScreen(int points_prize) {
        Intent intent = new Intent(BlackPayPalActivity.this, RedeemProcessActivity.class);
        intent.putExtra("money", points_prize);
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Every case runs the same test with its own numbers. The int given to RedeemProcessScreen
        // and the string given to SorryDialog are separate literals and must be changed together.
        switch (id) {
            case R.id.cv_35_pp:
                // The balance is fetched and parsed on each tap, so the latest stored value is
                // used. Integer.parseInt throws NumberFormatException for text that is not a
                // base-10 int, and nothing here catches it.
                actual_point = Integer.parseInt(PrefMethods.getPoints());

                // The test is inclusive, so exactly 50000 qualifies; with 12500 coins the else
                // branch sets remaining_point to 37500.
                if (actual_point >= 50000) {
                    RedeemProcessScreen(250);
                } else {
                    // Always positive here, because this branch runs only when actual_point is
                    // below the threshold.
                    remaining_point = 50000 - actual_point;
                    SorryDialog(remaining_point+"", "250");
                }

                break;

            case R.id.cv_80_pp:

                actual_point = Integer.parseInt(PrefMethods.getPoints());

                // Exactly 70000 coins is enough for the 350 amount.
                if (actual_point >= 70000) {
                    RedeemProcessScreen(350);
                } else {
                    remaining_point = 70000 - actual_point;
                    SorryDialog(remaining_point+"", "350");
                }
                break;

            case R.id.cv_135_pp:

                actual_point = Integer.parseInt(PrefMethods.getPoints());

                if (actual_point >= 80000) {
                    RedeemProcessScreen(400);
                } else {
                    remaining_point = 80000 - actual_point;
                    SorryDialog(remaining_point+"", "400");
                }

                break;

            case R.id.cv_160_pp:

                actual_point = Integer.parseInt(PrefMethods.getPoints());

                if (actual_point >= 90000) {
                    RedeemProcessScreen(450);
                } else {
                    remaining_point = 90000 - actual_point;
                    SorryDialog(remaining_point+"", "450");
                }
                break;


            case R.id.cv_215_pp:

                actual_point = Integer.parseInt(PrefMethods.getPoints());

                // For example, 64000 coins is 36000 short of 100000, so the dialog asks for 36000
                // more coins for 500.
                if (actual_point >= 100000) {
                    RedeemProcessScreen(500);
                } else {
                    remaining_point = 100000 - actual_point;
                    SorryDialog(remaining_point+"", "500");
                }
                break;

            case R.id.cv_260_pp:

                actual_point = Integer.parseInt(PrefMethods.getPoints());

                if (actual_point >= 110000) {
                    RedeemProcessScreen(550);
                } else {
                    remaining_point = 110000 - actual_point;
                    SorryDialog(remaining_point+"", "550");
                }
                break;

            case R.id.cv_500_pp:

                actual_point = Integer.parseInt(PrefMethods.getPoints());

                if (actual_point >= 120000) {
                    RedeemProcessScreen(600);
                } else {
                    remaining_point = 120000 - actual_point;
                    SorryDialog(remaining_point+"", "600");
                }
                break;

            case R.id.cv_750_pp:

                actual_point = Integer.parseInt(PrefMethods.getPoints());

                if (actual_point >= 140000) {
                    RedeemProcessScreen(700);
                } else {
                    remaining_point = 140000 - actual_point;
                    SorryDialog(remaining_point+"", "700");
                }
                break;

            case R.id.cv_1000_pp:

                actual_point = Integer.parseInt(PrefMethods.getPoints());

                if (actual_point >= 150000) {
                    RedeemProcessScreen(750);
                } else {
                    remaining_point = 150000 - actual_point;
                    SorryDialog(remaining_point+"", "750");
                }
                break;


            case R.id.cv_2000_pp:

                actual_point = Integer.parseInt(PrefMethods.getPoints());

                // The highest tier: 160000 coins for 800.
                if (actual_point >= 160000) {
                    RedeemProcessScreen(800);
                } else {
                    remaining_point = 160000 - actual_point;
                    SorryDialog(remaining_point+"", "800");
                }
                break;

            // Any other view id is ignored; only the ten tiles from init register this listener.
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
