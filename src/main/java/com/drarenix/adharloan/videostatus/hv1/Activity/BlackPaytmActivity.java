/*
 * Lists ten redeem tiles and, on each tap, checks the stored coin balance against that tile's
 * threshold. Setup in onCreate loads ads, sets the toolbar and calls init, which makes this
 * activity the click listener for every tile. onClick parses the balance and takes one of two
 * paths. If the balance is enough, it starts RedeemProcessActivity with the rupee amount as an int
 * extra; if not, it shows the shortfall in SorryDialog. Each threshold equals the amount times
 * 200, from 50000 for 250 up to 160000 for 800.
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

public class BlackPaytmActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * The amount a tile redeems comes from its case in onClick; for example, cv_2000_pt maps to
     * 160000 coins and 800.
     */
    CardView cv_1000_pt, cv_2000_pt, cv_500_pt, cv_750_pt, cv_35_pt, cv_80_pt, cv_135_pt, cv_160_pt, cv_215_pt, cv_260_pt;
    /**
     * Both are scratch values that each tap overwrites before use.
     */
    int actual_point;
    int remaining_point;
    /**
     * Keeps the latest SorryDialog so that the OK handler can close it.
     */
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before init, since the tile lookups in init need the inflated layout.
        setContentView(R.layout.activity_black_paytm);

        // The interstitial load is requested before the show call that follows.
        AllAdsKeyPlace.LoadInterstitialAds(BlackPaytmActivity.this);
        AllAdsKeyPlace.ShowInterstitialAdsOnCreate(BlackPaytmActivity.this);


        PrefMethods.sharedPreferences("UserData");
        PrefMethods.toolbar(BlackPaytmActivity.this, "Paytm Redeem", true);

        // Each banner container gets its own CommonAds instance.
        new CommonAds().NativeBannerAdd120(this, findViewById(R.id.BannerAdsContainer));
        new CommonAds().NativeBannerAdd120(this, findViewById(R.id.BannerAdsContainer1));

        init();
    }

    @Override
    protected void onResume() {
        // The same setup calls as in onCreate run again on every resume, before the superclass
        // call.
        PrefMethods.sharedPreferences("UserData");
        PrefMethods.toolbar(BlackPaytmActivity.this, "Paytm Redeem", true);
        super.onResume();
    }

    /**
     * Every tile shares this activity as its listener. A tile id absent from the layout makes
     * findViewById return null, and the following setOnClickListener call then throws.
     */
    public void init() {
        cv_35_pt = findViewById(R.id.cv_35_pt);
        cv_35_pt.setOnClickListener(this);

        cv_80_pt = findViewById(R.id.cv_80_pt);
        cv_80_pt.setOnClickListener(this);

        cv_135_pt = findViewById(R.id.cv_135_pt);
        cv_135_pt.setOnClickListener(this);

        cv_160_pt = findViewById(R.id.cv_160_pt);
        cv_160_pt.setOnClickListener(this);

        cv_215_pt = findViewById(R.id.cv_215_pt);
        cv_215_pt.setOnClickListener(this);

        cv_260_pt = findViewById(R.id.cv_260_pt);
        cv_260_pt.setOnClickListener(this);

        cv_500_pt = findViewById(R.id.cv_500_pt);
        cv_500_pt.setOnClickListener(this);

        cv_750_pt = findViewById(R.id.cv_750_pt);
        cv_750_pt.setOnClickListener(this);

        cv_1000_pt = findViewById(R.id.cv_1000_pt);
        cv_1000_pt.setOnClickListener(this);

        cv_2000_pt = findViewById(R.id.cv_2000_pt);
        cv_2000_pt.setOnClickListener(this);
    }

    /**
     * A new non-cancelable dialog is built per call, and only btn_ok closes it. Example: point
     * "42000" and amount "400" give "You Need More 42000 Coins For Win ₹ 400".
     */
    private void SorryDialog(String point, String amount)
    {
        // The OK handler reads this field at tap time, so it closes whichever dialog the field
        // refers to at that point.
        dialog = new Dialog(this, R.style.TransparentBackground);
        dialog.setContentView(R.layout.sorry_dialog);
        dialog.setCancelable(false);
        Button btn_ok = dialog.findViewById(R.id.btn_ok);
        FrameLayout frameLayout =  dialog.findViewById(R.id.NativeContainar);
        ImageView banner_693_100 =  dialog.findViewById(R.id.banner_layout);
        // The ad slots inside the dialog are filled before the title text is set.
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
     * The amount travels as an int extra keyed "money", so the reader must use getIntExtra. This
     * screen is not finished and stays under the started one.
     */
    public void RedeemProcessScreen(int points_prize) {
        Intent intent = new Intent(BlackPaytmActivity.this, RedeemProcessActivity.class);
        intent.putExtra("money", points_prize);
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Each case pairs an int amount for RedeemProcessScreen with a matching string for
        // SorryDialog; change both when changing a tier.
        switch (id) {
            case R.id.cv_35_pt:
                // Parsed again on every tap. A stored value that is not a base-10 int makes
                // Integer.parseInt throw NumberFormatException, and nothing here catches it.
                actual_point = Integer.parseInt(PrefMethods.getPoints());

                // Inclusive comparison, so 50000 coins is enough; 20000 coins instead leaves 30000
                // to show.
                if (actual_point >= 50000) {
                    RedeemProcessScreen(250);
                } else {
                    remaining_point = 50000 - actual_point;
                    SorryDialog(remaining_point+"", "250");
                }
                break;

            case R.id.cv_80_pt:

                actual_point = Integer.parseInt(PrefMethods.getPoints());

                // With 70000 coins or more, 350 goes to the process screen.
                if (actual_point >= 70000) {
                    RedeemProcessScreen(350);
                } else {
                    remaining_point = 70000 - actual_point;
                    SorryDialog(remaining_point+"", "350");
                }
                break;

            case R.id.cv_135_pt:

                actual_point = Integer.parseInt(PrefMethods.getPoints());

                if (actual_point >= 80000) {
                    RedeemProcessScreen(400);
                } else {
                    // With 79999 coins this gives 1, the smallest shortfall the dialog can show
                    // for this tile.
                    remaining_point = 80000 - actual_point;

                    SorryDialog(remaining_point+"", "400");
                }

                break;

            case R.id.cv_160_pt:

                actual_point = Integer.parseInt(PrefMethods.getPoints());

                if (actual_point >= 90000) {
                    RedeemProcessScreen(450);
                } else {
                    remaining_point = 90000 - actual_point;

                    SorryDialog(remaining_point+"", "450");
                }
                break;


            case R.id.cv_215_pt:

                actual_point = Integer.parseInt(PrefMethods.getPoints());

                // With 100000 coins or more, the 500 amount is granted.
                if (actual_point >= 100000) {
                    RedeemProcessScreen(500);
                } else {
                    remaining_point = 100000 - actual_point;
                    SorryDialog(remaining_point+"", "500");
                }
                break;

            case R.id.cv_260_pt:

                actual_point = Integer.parseInt(PrefMethods.getPoints());

                if (actual_point >= 110000) {
                    RedeemProcessScreen(550);
                } else {
                    remaining_point = 110000 - actual_point;
                    SorryDialog(remaining_point+"", "550");
                }
                break;

            case R.id.cv_500_pt:

                actual_point = Integer.parseInt(PrefMethods.getPoints());

                // Reaching 120000 coins unlocks 600.
                if (actual_point >= 120000) {
                    RedeemProcessScreen(600);

                } else {
                    remaining_point = 120000 - actual_point;
                    SorryDialog(remaining_point+"", "600");

                }
                break;

            case R.id.cv_750_pt:

                actual_point = Integer.parseInt(PrefMethods.getPoints());

                if (actual_point >= 140000) {
                    RedeemProcessScreen(700);
                } else {
                    remaining_point = 140000 - actual_point;
                    SorryDialog(remaining_point+"", "700");

                }
                break;

            case R.id.cv_1000_pt:

                actual_point = Integer.parseInt(PrefMethods.getPoints());

                if (actual_point >= 150000) {
                    RedeemProcessScreen(750);

                } else {
                    remaining_point = 150000 - actual_point;
                    SorryDialog(remaining_point+"", "750");

                }
                break;


            case R.id.cv_2000_pt:

                actual_point = Integer.parseInt(PrefMethods.getPoints());

                // The top tier needs 160000 coins for 800; at 150000 coins the dialog reports
                // 10000 more.
                if (actual_point >= 160000) {
                    RedeemProcessScreen(800);

                } else {
                    remaining_point = 160000 - actual_point;
                    SorryDialog(remaining_point+"", "800");

                }
                break;

            // Views other than the ten tiles do nothing here.
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
